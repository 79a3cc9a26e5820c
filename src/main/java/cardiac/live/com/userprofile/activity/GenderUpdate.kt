/*
 * Turns a gender picker choice into a profile update, then writes the sent code into mRootdetail
 * and the gender text view.
 */
package cardiac.live.com.userprofile.activity

import android.widget.TextView
import cardiac.live.com.livecardiacandroid.config.getGenderText
import cardiac.live.com.userprofile.R

class GenderUpdate(private val activity: ProfileEditUserInfoActivity)
    : Function2<Int, String?, Unit> {
    override fun invoke(p1: Int, p2: String?) {
        val map = HashMap<String, Any?>()
        // Index 0 sends 1, and any other index, such as 1, sends 2. The label p2 is not used.
        map["gender"] = if (p1 == 0) 1 else 2
        activity.updateProfile(map) {
            activity.mRootdetail?.run {
                gender = map["gender"].toString().toInt()
            }
            activity.findViewById<TextView>(R.id.mProfileEditGender).run {
                text = getGenderText(map["gender"].toString().toInt())
            }
        }
    }
}
