/*
 * Fills ProfileGuardListActivity's ARouter-backed fields: inject fetches a SerializationService
 * and an ILiveGuardProvider from ARouter, then assigns the provider to the activity's
 * mLiveGuardProvider.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProfileGuardListActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target fails at the !! on the next line, and a target of any other type fails at
        // this cast.
        val substitute = target as ProfileGuardListActivity?
        substitute!!.mLiveGuardProvider = ARouter.getInstance().navigation(ILiveGuardProvider::class.java)
    }
}
