/*
 * Full-screen beauty preview screen shown before going live. init keeps the screen awake, injects
 * the two ARouter providers, then builds the FaceUnity renderer and gives it to the beauty
 * provider and the live SDK. A preload avatar covers the camera surface until the first frame
 * arrives. Camera preview starts only inside the SDK-ready callback. onResume and onDestroy are
 * forwarded to the providers.
 */
package cardiac.live.com.live.activity

import android.annotation.SuppressLint
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cardiac.live.com.live.R
import cardiac.live.com.live.module.IZgoteLiveLogicProvider
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.module.zgote.ZGConfigHelper
import cardiac.live.com.live.module.zgote.ZGPublishHelper
import cardiac.live.com.live.module.zgote.ZgoteConfig
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.config.getFrontCameraOrientation
import cardiac.live.com.livecardiacandroid.config.getMineAvatar
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBeautySettingProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.faceunity.beautycontrolview.ZgoteFURenderer

@Route(path = "/live/maleBeautySetting")
class MaleBeautySettingActivity : BaseActivity<DefaultPresenter>() {


    /**
     * Looked up by route path at injection; stays null if nothing is registered, and every use
     * goes through ?. so it is silently skipped.
     */
    @Autowired(name = "/liveService/zgoteAnchorLogic")
    @JvmField
    var mLiveLogicProvider: IZgoteLiveLogicProvider? = null


    @Autowired
    @JvmField
    var mBeautySettingProvider: IBeautySettingProvider? = null


    @SuppressLint("ResourceAsColor")
    override fun init() {

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Must run before initEnigine, because that method reads both provider fields and would
        // skip every provider call while they are still null.
        ARouter.getInstance().inject(this)

        fullScreen()

        initEnigine()

        //关闭直播前的画面
        findViewById<ImageView>(R.id.mBeautySettingClose).setOnClickListener { onBackPressed() }
        //显示美颜UI窗口

        findViewById<ImageView>(R.id.mShowBeauty).setOnClickListener {

            // The stored gender defaults to 1, so the flag is true when the key is absent or holds
            // 1, and false for any other value.
            mBeautySettingProvider?.showBeautyDialog(mContext,getSharePrefrences().getInt("gender",1) == 1)
        }
    }


    override fun getResourceId(): Int {

        return R.layout.user_malebeauty_setting
    }

    override fun onResume() {
        super.onResume()
        mLiveLogicProvider?.onResume()
    }

    override fun onPause() {
        super.onPause()
    }



    /**
     * Stays null until initFURenderer builds it, and stays null if the build throws; whatever it
     * holds is passed on to both providers.
     */
    private var mFURenderer: ZgoteFURenderer? = null

    private fun initEnigine() {

        initFURenderer()
        mBeautySettingProvider?.initFurender(mFURenderer)
        mBeautySettingProvider?.initBeautySetting(mFURenderer)

        LiveUtils.showPreloadView(findViewById<ImageView>(R.id.mBeautyPreloadImage),completeUrl(getMineAvatar()),findViewById<TextureView>(R.id.mMaleSurface))

        // The hide callback is registered before initSdk, so it is already set when the preview
        // begins.
        mLiveLogicProvider?.setFirstFrameCall { LiveUtils.hidePreloadView(findViewById<ImageView>(R.id.mBeautyPreloadImage),findViewById<TextureView>(R.id.mMaleSurface)) }

        // Camera config, preview start and view mode run only when initSdk invokes this callback,
        // not straight after the call.
        mLiveLogicProvider?.initSdk(mFURenderer) {

            mLiveLogicProvider?.setLocalCameraConfig()
            ZGPublishHelper.sharedInstance().startPreview(findViewById<TextureView>(R.id.mMaleSurface))

            ZGConfigHelper.sharedInstance().setPreviewViewMode(ZgoteConfig.PLAYVIEW_MODE)

        }

    }


    private fun initFURenderer() {

        // Catching Error as well as Exception keeps a failed renderer build from ending init; the
        // failure is only printed.
        try {

            // The front camera orientation is passed to the builder as the input image
            // orientation.
            val frontCameraOrientation = getFrontCameraOrientation()

            /* 创建美颜相关类 */
            mFURenderer = ZgoteFURenderer.Builder(mContext!!)
                    .inputTextureType(0)//输入纹理类型，0:普通2D纹理，1：外部OES纹理，2：NV21数据
                    .inputImageOrientation(frontCameraOrientation)
                    .build()

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }

    }


    /**
     * Takes a View so it fits a click-handler signature; it behaves like the close button.
     */
    fun closePrepareLive(view: View) {
        onBackPressed()
    }


    /**
     * Both providers are torn down before the activity's own onDestroy runs.
     */
    override fun onDestroy() {

        mLiveLogicProvider?.onDestroy()
        mBeautySettingProvider?.onDestroy()
        super.onDestroy()
    }

}
