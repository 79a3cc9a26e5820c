/*
 * Saves the chosen occupation text through updateProfile, then writes it into mRootdetail and the
 * job text view.
 */
package cardiac.live.com.userprofile.activity

import android.widget.TextView
import cardiac.live.com.userprofile.R

class OccupationUpdate(private val activity: ProfileEditUserInfoActivity)
    : Function2<Int, String?, Unit> {
    override fun invoke(p1: Int, p2: String?) {
        val map = HashMap<String, Any?>()
        map["occupation"] = p2
        activity.updateProfile(map) {
            activity.mRootdetail?.run {
                // toString on a null p2 yields the text "null", which would then be stored and
                // shown.
                occupation = map["occupation"].toString()
            }
            activity.findViewById<TextView>(R.id.mProfileEditJob).run {
                text = map["occupation"].toString()
            }
        }
    }
}
