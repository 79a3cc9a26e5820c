/*
 * Sends the picked text under the key fixed at construction, ignoring the index, then reloads
 * member details through getMemeberDetailInfo.
 */
package cardiac.live.com.userprofile.activity

class EditUserDataUpdate(val activity: ProfileEditUserInfoActivity, private val key: String) :
    Function2<Int, String?, Unit> {
    override fun invoke(p1: Int, p2: String?) {
        val map = HashMap<String, Any?>()
        map[key] = p2
        activity.updateProfile(map) {
            activity.getMemeberDetailInfo()
        }
    }
}
