/*
 * Fills FollowAnchorHintDialog's mUserProvider by looking up IUserServiceProvider through ARouter.
 * It also fetches the SerializationService and keeps it in a field. inject throws
 * ClassCastException for any object that is not that dialog.
 */
package cardiac.live.com.live.view.dialog

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowAnchorHintDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val target = `object` as FollowAnchorHintDialog
        target.mUserProvider = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
