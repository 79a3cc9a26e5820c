/*
 * Saves a picked birthday, passed to invoke as a Long, through the activity's updateProfile. In
 * the callback given to that call, the value is copied into mRootdetail, and the birth-date and
 * constellation text views are refreshed from it.
 */
package cardiac.live.com.userprofile.activity

import android.widget.TextView
import cardiac.live.com.livecardiacandroid.utils.TimeUtils
import cardiac.live.com.userprofile.R
import pushlish.tang.com.commonutils.TimeUtil
import java.util.Date

class BirthdayUpdate(private val activity: ProfileEditUserInfoActivity)
    : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        val map = HashMap<String, Any?>()
        map["birthday"] = p1
        activity.updateProfile(map) {
            activity.mRootdetail?.run {
                birthday = map["birthday"].toString().toLong()
            }
            activity.findViewById<TextView>(R.id.mProfileEditBirth).run {
                // Date reads the Long as epoch milliseconds, so the picker must supply
                // milliseconds for the shown date to be right.
                text = TimeUtil.getYMDTimeFromDate(
                    Date(
                        map["birthday"].toString().toLong()
                    )
                )
            }
            activity.findViewById<TextView>(R.id.mProfileEditConstellation).run {
                text =
                    TimeUtils.getZodiac(map["birthday"].toString().toLong())
            }

        }
    }
}
