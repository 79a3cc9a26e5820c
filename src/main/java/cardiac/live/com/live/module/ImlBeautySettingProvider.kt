/*
 * Provides an ARouter service at /liveService/beautySetting that holds one beauty renderer, either
 * FURenderer or ZgoteFURenderer. init registers it on EventBus and fills its autowired field.
 * initFurender must supply the renderer before updateParams or showBeautyDialog can act on it.
 * Saved beauty settings are looked up by the user id stored in shared preferences under "id".
 */
package cardiac.live.com.live.module

import android.content.Context
import cardiac.live.com.live.view.dialog.LiveCustomBeautyDialog
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.event.NotifyUpdateBeautyParamsEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBeautySettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.faceunity.beautycontrolview.BeautyControlView
import com.faceunity.beautycontrolview.FURenderer
import com.faceunity.beautycontrolview.OnFaceUnityControlListener
import com.faceunity.beautycontrolview.ZgoteFURenderer
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 *   美颜配置提供者
 */
@Route(path = "/liveService/beautySetting")
class ImlBeautySettingProvider : IBeautySettingProvider {

    /**
     * The field is typed Any so it can hold either renderer kind. It stays null until initFurender
     * runs and becomes null again after onDestroy.
     */
    var mFURenderer: Any?=null
    @Autowired
    @JvmField
    var mUserServiceProvider: IUserServiceProvider? = null

    override fun init(context: Context?) {
        // Registering lets updateParams receive NotifyUpdateBeautyParamsEvent, and inject fills
        // mUserServiceProvider through the generated ISyringe.
        BusUtil.registe(this)
        ARouter.getInstance().inject(this)

    }

    @Subscribe
    fun updateParams(event: NotifyUpdateBeautyParamsEvent) {
        // Inside apply, this refers to mFURenderer, and the type checks pick the matching
        // LiveUtils overload. A null renderer or any other type leaves the event ignored.
        mFURenderer.apply {
            if (mFURenderer is FURenderer) {
                LiveUtils.updateBeautyParams(this as FURenderer, event.filterLevelBean)
            }else if (mFURenderer is ZgoteFURenderer){
                LiveUtils.updateBeautyParams(this as ZgoteFURenderer, event.filterLevelBean)
            }
        }

    }

    override fun onDestroy() {
        // After this, incoming update events match neither branch.
        mFURenderer = null
    }

    override fun showBeautyDialog(context: Context?, isNeedHideBeautyView: Boolean) {
        // A null context throws here, before the dialog is built.
        val dialog = LiveCustomBeautyDialog(context!!)
        dialog.show()
        // A null renderer is passed through as null. A renderer that does not implement
        // OnFaceUnityControlListener throws ClassCastException.
        dialog.beautyView.setOnFaceUnityControlListener(mFURenderer as OnFaceUnityControlListener?)

        if (isNeedHideBeautyView) {//是我自己的服务，隐藏美颜入口
            hideBeautyShapeByUserId(
                    sharePrefrences.getString("id", "")!!,
                    dialog.beautyView
            )
        }
    }


    override fun initFurender(furender: Any?) {
        this.mFURenderer = furender
    }

    override fun initBeautySetting(render: Any?) {
        // Settings are loaded per stored user id and then applied to the given render object.
        val beautySettingFromDataBase = LiveUtils.getBeautySettingFromDataBase(
            sharePrefrences.getString(
                "id",
                ""
            )!!
        )
            Timber.tag("TAG").d("打印美颜设置:${beautySettingFromDataBase.toString()}")
        LiveUtils.setupRenderBySetting(render, beautySettingFromDataBase)

    }

    /**
     * The userId is not read. beautyView must be a BeautyControlView, or the cast throws.
     */
    override fun hideBeautyShapeByUserId(userId: String?, beautyView: Any?) {
        (beautyView as BeautyControlView).hideBeautyShapeView()
    }
}
