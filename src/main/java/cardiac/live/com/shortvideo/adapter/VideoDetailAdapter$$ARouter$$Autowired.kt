/*
 * Fills a VideoDetailAdapter's three provider fields by asking ARouter's registry for the
 * implementation of each interface. inject has to run before the adapter uses those fields, since
 * they are set here.
 */
package cardiac.live.com.shortvideo.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IMaleStartProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ISyringe for VideoDetailAdapter: inject resolves the registered providers of the paid call, the
 * short video editor and sharing.
 */
class `VideoDetailAdapter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException when target is any other type.
        val substitute = target as VideoDetailAdapter
        // Each field gets whatever navigation returns for its interface; the three lookups do not
        // depend on one another, so their order does not matter.
        substitute.mStartMediaProvider = ARouter.getInstance().navigation(IMaleStartProvider::class.java)
        substitute.mShortVideoEditor = ARouter.getInstance().navigation(IShortVideoEditProvider::class.java)
        substitute.mShareModule = ARouter.getInstance().navigation(IShareProvider::class.java)
    }
}
