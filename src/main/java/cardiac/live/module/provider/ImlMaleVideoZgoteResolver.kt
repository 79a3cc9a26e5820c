/*
 * Adapts the ZGVideoCommunicationHelper singleton to the IMaleMediaQnEngineResolver contract for a
 * one-to-one video call, adding a ZgoteFURenderer beauty filter that is loaded from LitePal
 * settings stored per user. The view, listener and own stream id should be set before
 * initMediaEngine, because the init callback and the helper callbacks read those fields later.
 * initMediaEngine builds and configures the renderer and installs it as the video filter, then
 * starts helper initialization. Only a result code of 0 turns on mirroring, registers the stream
 * callbacks and starts the local preview. joinRoom publishes the stream, switchCamera keeps the
 * camera flag, the helper and the renderer in step, and destroyEngine releases the filter and then
 * the helper.
 */
package cardiac.live.module.provider

import android.view.TextureView

import cardiac.live.com.live.module.IZogteInitListener
import cardiac.live.com.live.module.zgote.ZGVideoCommunicationHelper
import cardiac.live.com.live.module.zgote.ZgoteConfig
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.UserBeautySetting
import cardiac.live.com.livecardiacandroid.config.getBackCameraId
import cardiac.live.com.livecardiacandroid.config.getCameraOrientation
import cardiac.live.com.livecardiacandroid.config.getFrontCameraId
import cardiac.live.com.livecardiacandroid.config.getFrontCameraOrientation
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.module.ICustomMediaQNListener
import cardiac.live.mvp.presenter.IMaleVideoView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNTrackInfo

import kotlin.jvm.JvmField

import org.litepal.LitePal

import timber.log.Timber

class ImlMaleVideoZgoteResolver : IMaleMediaQnEngineResolver {
    /**
     * Read by the preview start, the remote-render callback, the camera-status callback and
     * joinRoom; the surfaces are cast with as TextureView, so the view must be set and return
     * TextureViews before those run.
     */
    internal var mCustomIView: IMaleVideoView? = null

    /** 由ARouter在init中注入 */
    @Autowired
    @JvmField
    var mVoicePlayProvider: IVoicePlayerProvider? = null

    override fun getMediaPlayer(): IVoicePlayerProvider? {
        return mVoicePlayProvider
    }



    private var mFURenderer: ZgoteFURenderer? = null

    /**
     * Injection runs at construction, so mVoicePlayProvider is filled before any override can be
     * called.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    override fun setOwnStreamId(id: String?) {
        customOwnStreamId = id
    }

    /**
     * Read again each time the helper asks through OwnStreamIdInterface, so a value set after
     * initHelper still takes effect; null is reported as an empty string.
     */
    private var customOwnStreamId: String? = null
    /**
     * Starts true to match the front-camera orientation the renderer is built with; only
     * switchCamera changes it.
     */
    private var enableFrontCamera: Boolean = true //是否为前置
    private var mListener: ICustomMediaQNListener? = null

    override fun setMediaQNListener(listener: ICustomMediaQNListener) {
        mListener = listener
    }

    override fun setIView(view: IMaleVideoView) {
        mCustomIView = view
    }

    override fun initMediaEngine(isReceiver: Boolean) {
        /*美颜*/
        initMaleBeauty()
        /*设置美颜驱动*/
        ZGVideoCommunicationHelper.sharedInstance().setVideoFilter(mFURenderer)

        // Registered before initZGVideoCommunicationHelper is called below; a nonzero result code
        // leaves the preview, the mirroring and the stream callbacks unset.
        ZGVideoCommunicationHelper.sharedInstance().setiZogteInitListener(object : IZogteInitListener {
            override fun initResult(p0: Int) {
                if (p0 == 0) {

                    //对方看自己的镜像 两边都是如此
                    ZGVideoCommunicationHelper.sharedInstance().enableVideoMirror(true)

                    initHelper()

                    ZGVideoCommunicationHelper.sharedInstance().setPreviewViewMode(ZgoteConfig.PREVIEW_MODE)
                    // The local preview draws into the view's local surface using the mode from
                    // ZgoteConfig.
                    ZGVideoCommunicationHelper.sharedInstance().startPreview(mCustomIView?.getLocalSurface() as TextureView)
                    //设置远端摄像头打开或者关闭回调
                    ZGVideoCommunicationHelper.sharedInstance()
                            .setPlayCallback(object : ZGVideoCommunicationHelper.RemoteCameraStatus {
                                override fun onStatus(p0: Int) {
                                    // The status code is passed to the view unchanged.
                                    mCustomIView?.remoteCameraStatusChange(p0)
                                }

                            })

                }
            }
        })
        ZGVideoCommunicationHelper.sharedInstance().initZGVideoCommunicationHelper()
    }

    ///初始化连接
    internal fun initHelper() {
        //设置使用者的自己的streamid
        ZGVideoCommunicationHelper.sharedInstance().setOwnStreamIdInterface(object : ZGVideoCommunicationHelper.OwnStreamIdInterface {
            override fun getOwnStreamId(): String {
                Timber.tag("TAG")
                        .d("看看自己流id是否为空:$customOwnStreamId")
                return customOwnStreamId ?: ""
            }
        })


        ZGVideoCommunicationHelper.sharedInstance().setZGVideoCommunicationHelperCallback(object : ZGVideoCommunicationHelper.ZGVideoCommunicationHelperCallback {
            // Every added stream reports room state 2 to the listener and renders into the single
            // remote surface; the stream id p0 is not used, so a second stream would get the same
            // view.
            override fun addRenderViewByStreamAdd(p0: String?): TextureView {
                mListener?.onRoomStateChanged(2)
                return mCustomIView?.getRemoteSurface() as TextureView
            }

            // Any removed stream is reported as the remote user leaving, with a null user id.
            override fun removeRenderViewByStreamDelete(p0: String?) {
                mListener?.onRemoteUserLeft(null)
            }

            // Login and publish failures are only logged; neither the listener nor the view is
            // told.
            override fun onLoginRoomFailed(p0: Int) {
                Timber.tag("TAG")
                        .d("登陆失败:$p0")
            }

            override fun onPublishStreamFailed(p0: Int) {
                Timber.tag("TAG")
                        .d("发布流失败")
            }

        })
    }

    /**
     * Callbacks from the QN interface do nothing here; room and stream events arrive through the
     * helper callback set in initHelper instead.
     */
    override fun onRoomStateChanged(state: QNRoomState?) {


    }

    override fun onSubscribed(remoteUserId: String?, tracks: MutableList<QNTrackInfo>?) {

    }


    /*************************************飞蒂美颜相关 Start ***************************************************/

    /**
     *
     * 飞蒂美颜
     */
    private fun initMaleBeauty() {
        //1、初始化
        initFURenderer()
        //2、从数据库中获取数据 初始化美颜模块
        initBeautySetting()
    }

    /**
     * 飞蒂初始化
     */
    private fun initFURenderer() {
        // Input texture type 0 and the front-camera orientation match the initial
        // enableFrontCamera value of true.
        mFURenderer = ZgoteFURenderer.Builder(ApplicationDelegate.INSTANCE).inputTextureType(0).inputImageOrientation(getFrontCameraOrientation()).build()

    }


    /**
     * 从数据库加载美颜数据
     */
    private fun initBeautySetting() {
        // The user id comes from the shared preferences key "id", falling back to an empty string
        // when that key is absent.
        val userId = getSharePrefrences().getString("id", "")
        val beautySettingFromDataBase = getBeautySettingFromDataBase(userId)
        Timber.tag("TAG")
                .d("打印美颜设置:" + beautySettingFromDataBase.toString())
        setupRenderBySetting(mFURenderer, beautySettingFromDataBase)
    }


    fun getBeautySettingFromDataBase(userId: String): UserBeautySetting {
        //1、匹配过去保存的美颜数据
        val userBeautySetting = LitePal.where("userId = ?", userId).findFirst(UserBeautySetting::class.java)
        //2、如果匹配不到 返回默认值
        val toReturnBeautySetting = if (userBeautySetting != null) {
            userBeautySetting
        } else {
            // When no row matches, the no-argument constructor supplies the default settings, so
            // this never returns null.
            UserBeautySetting()
        }

        return toReturnBeautySetting
    }

    /**从数据库加载到的设置 设置到美颜控件上*/
    fun setupRenderBySetting(render: ZgoteFURenderer?, setting: UserBeautySetting) {
        //是否允许更新美颜数据
        render?.setNeedUpdateFaceBeauty(setting.isNeedUpdateFaceBeauty)
        //美白
        render?.setmFaceBeautyFilterLevel(setting.getmFaceBeautyFilterLevel())
        //磨皮
        render?.setmFaceBeautyALLBlurLevel(setting.getmFaceBeautyALLBlurLevel())
        // When render is null every call in this method is skipped; each stored value is passed
        // through without range checks.
        render?.setmFaceBeautyType(setting.getmFaceBeautyType())
        render?.setmFaceBeautyBlurLevel(setting.getmFaceBeautyBlurLevel())
        render?.setmFaceBeautyColorLevel(setting.getmFaceBeautyColorLevel())
        render?.setmFaceBeautyRedLevel(setting.getmFaceBeautyRedLevel())
        render?.setmBrightEyesLevel(setting.getmBrightEyesLevel())
        render?.setmBeautyTeethLevel(setting.getmBeautyTeethLevel())
        // 瘦脸类型 变形 或者缩放
        render?.setmFaceBeautyFaceShape(setting.getmFaceBeautyFaceShape())
        render?.setmFaceShapeLevel(setting.getmFaceShapeLevel())
        render?.setmFaceBeautyEnlargeEye(setting.getmFaceBeautyEnlargeEye())
        render?.setmFaceBeautyCheekThin(setting.getmFaceBeautyCheekThin())
        render?.setmChinLevel(setting.getmChinLevel())
        render?.setmForeheadLevel(setting.getmForeheadLevel())
        render?.setmThinNoseLevel(setting.getmThinNoseLevel())
        render?.setmMouthShape(setting.getmMouthShape())

    }

    /*************************************飞蒂美颜相关 END ***************************************************/


    /*************************************切换相机相关 Start ***************************************************/
    override fun switchCamera() {
        // The flag is toggled first, so the helper, the renderer and the mirroring below all use
        // the new camera.
        enableFrontCamera = !enableFrontCamera
        ZGVideoCommunicationHelper.sharedInstance().setFrontCam(enableFrontCamera)
        if (mFURenderer != null) {
            // For example, switching away from the front camera sets the flag to false, so the
            // back camera id and that camera's own orientation go to the renderer.
            val frontCameraId = if (enableFrontCamera) {
                getFrontCameraId()
            } else {
                getBackCameraId()
            }
            mFURenderer?.onCameraChange(frontCameraId, getCameraOrientation(frontCameraId))
        }

        // Mirroring stays on only for the front camera, which matches the true value set after a
        // successful init.
        if (enableFrontCamera) {
            ZGVideoCommunicationHelper.sharedInstance().enableVideoMirror(true)
        } else {
            ZGVideoCommunicationHelper.sharedInstance().enableVideoMirror(false)
        }
    }
    /*************************************切换相机相关 End ***************************************************/

    override fun muteLocalVideo(mute: Boolean) {
        ZGVideoCommunicationHelper.sharedInstance().muteLocalVideo(mute)
    }

    override fun muteLocalVoice(mute: Boolean) {
        ZGVideoCommunicationHelper.sharedInstance().muteLocalVoice(mute)
    }

    override fun muteRemoteVoice(mute: Boolean) {
        ZGVideoCommunicationHelper.sharedInstance().muteRemoteVoice(mute)
    }


    override fun joinRoom(roomID: String?, streamId: String?) {
        // The cast requires setIView to have been called with a view whose local surface is a
        // TextureView.
        val view = mCustomIView?.getLocalSurface() as TextureView
        // The CDN push is set up with the same stream id before communication starts on it.
        ZGVideoCommunicationHelper.sharedInstance().setupStreamPushCdn(streamId)
        ZGVideoCommunicationHelper.sharedInstance().startVideoCommunication(roomID, view, streamId)
    }

    override fun destroyEngine() {
        // The filter is released before the helper itself.
        ZGVideoCommunicationHelper.sharedInstance().releaseVideoFilter()//释放滤镜
        ZGVideoCommunicationHelper.sharedInstance().releaseZGVideoCommunicationHelper()
    }
}
