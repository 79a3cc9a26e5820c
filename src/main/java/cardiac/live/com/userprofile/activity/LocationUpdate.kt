/*
 * Saves a picked address as province, city and area through updateProfile, then mirrors the values
 * into mRootdetail's home fields and the location text view.
 */
package cardiac.live.com.userprofile.activity

import android.widget.TextView
import cardiac.live.com.livecardiacandroid.bean.AddressBean
import cardiac.live.com.userprofile.R

class LocationUpdate(private val activity: ProfileEditUserInfoActivity)
    : Function1<AddressBean?, Unit> {
    override fun invoke(p1: AddressBean?) {
        val map = HashMap<String, Any?>()
        // A null bean puts null under all three keys, and the callback below turns each null into
        // an empty string.
        map["province"] = p1?.province
        map["city"] = p1?.city
        map["area"] = p1?.distinct
        activity.updateProfile(map) {
            activity.mRootdetail?.run {
                homeProvince = map["province"]?.toString() ?: ""
            }
            activity.mRootdetail?.run {
                homeCity = map["city"]?.toString() ?: ""
            }
            activity.mRootdetail?.run {
                homeCounty = map["area"]?.toString() ?: ""
            }
            activity.findViewById<TextView>(R.id.mProfileEditLocation)
                .run {
                    // Every part is followed by a space, so province A, city B and a null area
                    // show as "A B  ".
                    text = "${map["province"] ?: ""} ${map["city"] ?: ""} ${map["area"] ?: ""} "
                }
        }
    }
}
