/*
 * Stores the current user's nickname and full head portrait URL in two places. One is the
 * ImBasicInfo row keyed by the "id" held in shared preferences; the other is the shared
 * preferences themselves.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import org.litepal.crud.callback.SaveCallback
import timber.log.Timber

internal object UpdateUserInfoToDataBaseCallback : (MineMemberInfoBean.DataBean?) -> Unit {
    override fun invoke(info: MineMemberInfoBean.DataBean?) {
        val model = ImBasicInfo(getSharePrefrences().getString("id", ""),
            info?.nickname,//用户昵称
            info?.fullHeadPortraitUrl)

        // Updates the row whose userId equals the stored id, or saves a new one. The async result
        // is only logged.
        model.saveOrUpdateAsync("userId == ?", getSharePrefrences().getString("id", "")).listen(
            object :SaveCallback {
                override fun onFinish(success: Boolean) {
                    Timber.tag("TAG").d("个人信息:${model}更新个人信息:$success")
                }
            }
        )
        // commit writes synchronously. A null info passes null for both values.
        getSharePrefrences().edit().putString("nickname",info?.nickname)
            .putString("headPortraitUrl",info?.fullHeadPortraitUrl)
            .commit()
    }

}
