/*
 * Carries a chat-allowed flag, leftCount and a hint defaulting empty.
 */
package cardiac.live.com.livecardiacandroid.bean

class CouldChatResult constructor(var couldChat : Boolean,var leftCount : Int,var hintMsg : String? = ""){

}
