/*
 * Holds a user id and a user name, either of which may be null.
 */
package cardiac.live.com.live.bean

class ZgoteUserBean(var userId:String?, var userName:String?)
