/*
 * Formats quantities, prices and online status as display strings, and looks up permission entries
 * by name in the nobility or VIP lists of a permission bean. The lookups return nothing and
 * instead pass their result to a callback, which runs before the method returns.
 * getUserInfoFromMessage reads the JSON string stored under the "XDUserInfo" extension key of an
 * IM message and builds an ImBasicInfo from it.
 */
package cardiac.live.com.userprofile

import cardiac.live.com.livecardiacandroid.bean.AllPermissionBean
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.bean.AuthItemBean

import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo

object UserProfileUtils {

    /**
     * Unit codes 1, 2 and 3 each pick a suffix, and any other code leaves it empty, so quantity 5
     * with unit 9 yields "5".
     */
    fun getUnitDesc(obj: AuthItemBean.MsdLisBean): String {
        var type = ""
        when (obj.units) {
            1 -> type = "分钟"
            2 -> type = "小时"
            3 -> type = "首"
        }
        return obj.quantity.toString() + type
    }

    @Deprecated("暂时废弃，权限自带是否有权限state字段")
    fun hasNobilityPermissions(dataBean: AllPermissionBean.DataBean?, permission: String, call: (Boolean,String) -> Unit) {
        var hasPermission = false
        dataBean?.authRoleNobilityPermissionVoList?.forEach {
            if(it?.permissionName == permission){
                hasPermission = true
            }
        }

        call(hasPermission,"")

    }


    /**
     * The loop keeps going after a match, so when several entries share the name the last one
     * wins. The callback gets null when nothing matches or the list is null.
     */
    fun queryNobilityPermissions(dataBean: AllPermissionBean.DataBean?, permission: String, call: (AllPermissionBean.DataBean.AuthRoleNobilityPermissionVoListBean?) -> Unit) {
        var bean:AllPermissionBean.DataBean.AuthRoleNobilityPermissionVoListBean? = null
        dataBean?.authRoleNobilityPermissionVoList?.forEach {
            if(it?.permissionName == permission){
                bean =  it
            }
        }

        call(bean)

    }

    /**
     * Same search as queryNobilityPermissions but over the VIP list, returning the same entry
     * type.
     */
    fun queryVipPermissions(dataBean: AllPermissionBean.DataBean?, permission: String, call: (AllPermissionBean.DataBean.AuthRoleNobilityPermissionVoListBean?) -> Unit) {
        var bean:AllPermissionBean.DataBean.AuthRoleNobilityPermissionVoListBean? = null
        dataBean?.authRoleVipPermissionVoList?.forEach {
            if(it?.permissionName == permission){
                bean =  it
            }
        }

        call(bean)

    }

    fun getUnitDesc(unit: Int, unitQuantity: Int): String {
        var type = ""
        when (unit) {
            1 -> type = "分钟"
            2 -> type = "小时"
            3 -> type = "首"
        }
        return unitQuantity.toString() + type
    }

    fun getPriceByUnit(quantity: Int, price: Int, unit: Int, unitQuantity: Int): String? {
        // The unit label shows the total quantity times unitQuantity: quantity 2, price 10, unit 1
        // and unitQuantity 30 give "2x10心动币/60" followed by the unit-1 suffix.
        return quantity.toString() + "x" + price + "心动币/" + getUnitDesc(unit, quantity * unitQuantity)
    }

    fun getUserInfoFromMessage(emMessage: EMMessage): ImBasicInfo? {
        var info: ImBasicInfo? = null
        // The cast below throws if the extension value is present but is not a String.
        if (emMessage.ext() != null && emMessage.ext()["XDUserInfo"] != null) {
            val startMess = emMessage.ext()["XDUserInfo"] as String
            val easeExtensionsInfo = GsonUtil.toJsonObject(startMess,
                    EaseExtensionsInfo::class.java)
            val headUrl = easeExtensionsInfo.headPortraitUrl
            val nickName = easeExtensionsInfo.nickname
            val userId = easeExtensionsInfo.id
            info = ImBasicInfo(userId, nickName, headUrl)
        }
        return info
    }

    /**
     * Only codes 2 and 1 have labels. Any other status yields an empty string, never null, despite
     * the nullable return type.
     */
    fun getOnlineStatus(status: Int): String? {
        return when (status) {
            2 -> "在线"
            1 -> "离线"
            else -> ""
        }
    }
}
