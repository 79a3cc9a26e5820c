/*
 * Caches the user's VIP status, account role rank, nobility icon URL and award flag for chat code
 * to read. customInit injects the user service, then starts two requests keyed by the stored user
 * id, and their callbacks overwrite the cached fields. Until the callbacks arrive, the getters
 * return the defaults.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.config.sharePrefrences

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import timber.log.Timber

@Route(path = "/commonService/getChatTransportInfo", name = "获取传输信息")
class ImlChatGetTransportInfoProvider : IChatGetTransportInfoProvider {

    @Autowired
    @JvmField
    var mIUserServiceProvider: IUserServiceProvider? = null
    /**
     * vipStatus 2 matches the fallback used when hasVip is missing from preferences.
     */
    private var vipStatus = 2
    private var accountLevel = 0
    private var hasAward = false
    private var positionUrl : String? = null

    override fun getVipStatus() = vipStatus

    override fun getAccountLevel() = accountLevel

    override fun hasAward() = hasAward

    override fun getPositionUrl() = positionUrl


    override fun init(context: Context?) {

    }

    override fun customInit() {
        ARouter.getInstance().inject(this)
        mIUserServiceProvider?.getMemberInfo(sharePrefrences.getString("id", ""), {
            accountLevel = it?.userCommonVo?.accountRoleRank ?: 0
            positionUrl = it?.userCommonVo?.fullNobilityIconUrl
            // VIP status comes from shared preferences, not from the member info response.
            vipStatus = sharePrefrences.getInt("hasVip", 2)
        }, {
            Timber.tag("TAG")
            Timber.e(it)
        })

        mIUserServiceProvider?.getUserAward(sharePrefrences.getString("id", ""), {
            // Null and empty award lists both leave hasAward false.
            hasAward = !it.isNullOrEmpty()

        }, {
            Timber.tag("TAG")
            Timber.e(it)
        })
    }


}
