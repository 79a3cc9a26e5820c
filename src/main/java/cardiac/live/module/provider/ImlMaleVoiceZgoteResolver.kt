/*
 * Adapts the ZGVideoCommunicationHelper singleton to IMaleMediaQnEngineResolver for a voice-only
 * call. initMediaEngine registers an init listener and starts the helper. Only a zero init result
 * turns the camera off and wires up the own-stream-id supplier and the stream callbacks. Those
 * callbacks read mListener, mCustomIView and customOwnStreamId each time they fire, so callers set
 * these through the setters before streams arrive. joinRoom starts pushing from the view's local
 * TextureView, and destroyEngine releases the helper.
 */
package cardiac.live.module.provider

import android.view.TextureView

import cardiac.live.com.live.module.IZogteInitListener
import cardiac.live.com.live.module.zgote.ZGVideoCommunicationHelper
import cardiac.live.module.ICustomMediaQNListener
import cardiac.live.mvp.presenter.IMaleVideoView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNTrackInfo

import kotlin.jvm.JvmField

import timber.log.Timber

class ImlMaleVoiceZgoteResolver : IMaleMediaQnEngineResolver{

    /**
     * Set by ARouter injection in init and returned unchanged by getMediaPlayer.
     */
    @Autowired
    @JvmField
    var mVoicePlayProvider : IVoicePlayerProvider? = null
    private var mListener : ICustomMediaQNListener? = null
    private var mCustomIView : IMaleVideoView? = null
    /**
     * Read lazily by the own-stream-id supplier, so a call to setOwnStreamId after initHelper
     * still takes effect.
     */
    private var customOwnStreamId : String? = null


    init {
        // Injection runs during construction, so mVoicePlayProvider is resolved before any
        // override can be called.
        ARouter.getInstance().inject(this)
    }

    override fun getMediaPlayer(): IVoicePlayerProvider? {
        return mVoicePlayProvider
    }

    override fun setOwnStreamId(id: String?) {
        customOwnStreamId = id
    }

    override fun setMediaQNListener(listener: ICustomMediaQNListener) {
        mListener = listener
    }

    override fun setIView(view: IMaleVideoView) {
        mCustomIView = view
    }

    override fun muteLocalVideo(mute: Boolean) {
    }

    override fun onRoomStateChanged(state: QNRoomState?) {
    }



    override fun onSubscribed(remoteUserId: String?, tracks: MutableList<QNTrackInfo>?) {

    }


    /**
     * The listener is set before initZGVideoCommunicationHelper starts, so the init result reaches
     * it. A nonzero result is ignored, which leaves the camera state, stream-id supplier and
     * callbacks unset.
     */
    override fun initMediaEngine(isReceiver: Boolean) {
        ZGVideoCommunicationHelper.sharedInstance().setiZogteInitListener(object : IZogteInitListener{
            override fun initResult(result: Int) {
                if (result == 0){
                    //关闭摄像头
                    ZGVideoCommunicationHelper.sharedInstance().enableCamera(false)
                    initHelper()
                }
            }
        })
        ZGVideoCommunicationHelper.sharedInstance().initZGVideoCommunicationHelper()
    }

    /**
     * Registers the supplier and the callback object on the shared helper. It runs only after a
     * successful init.
     */
    private fun initHelper() {
        ZGVideoCommunicationHelper.sharedInstance().setOwnStreamIdInterface(object : ZGVideoCommunicationHelper.OwnStreamIdInterface{
            override fun getOwnStreamId(): String {
                Timber.tag("TAG").d("看看自己流id是否为空:"+customOwnStreamId)

                // Returns an empty string when no id has been set yet.
                return customOwnStreamId?:""
            }
        })

        ZGVideoCommunicationHelper.sharedInstance().setZGVideoCommunicationHelperCallback(object : ZGVideoCommunicationHelper.ZGVideoCommunicationHelperCallback{
            // Each added stream reports state 2 to the listener and hands the view's remote
            // TextureView to the helper as the render target.
            override fun addRenderViewByStreamAdd(streamID: String?): TextureView {
                // 房间流新增
                //流新增回调
                mListener?.onRoomStateChanged(2)
                return mCustomIView?.getRemoteSurface() as TextureView
            }

            // The stream id is not passed on. The listener receives a null user id.
            override fun removeRenderViewByStreamDelete(streamID: String?) {
                // 房间流删除
                mListener?.onRemoteUserLeft(null)
            }

            // Login and publish failures are only logged and never reach mListener.
            override fun onLoginRoomFailed(errorcode: Int) {
                // 登陆失败
                Timber.tag("TAG").d("登陆失败:"+errorcode)
            }

            override fun onPublishStreamFailed(errorcode: Int) {
                // 发布流失败
                Timber.tag("TAG").d("发布流失败")
            }

        })
    }



    override fun switchCamera() {

    }

    override fun muteLocalVoice(mute: Boolean) {
        // Both mute calls delegate straight to the helper.
        ZGVideoCommunicationHelper.sharedInstance().muteLocalVoice(mute)
    }

    override fun muteRemoteVoice(mute: Boolean) {
        ZGVideoCommunicationHelper.sharedInstance().muteRemoteVoice(mute)
    }


    /**
     * The CDN push is configured with streamId before communication starts with the same streamId
     * and the local TextureView.
     */
    override fun joinRoom(roomID: String?, streamId: String?) {
        //创建房间
        var localSurfaceView = mCustomIView?.getLocalSurface() as TextureView
        //设置推流
        ZGVideoCommunicationHelper.sharedInstance().setupStreamPushCdn(streamId);
        ZGVideoCommunicationHelper.sharedInstance().startVideoCommunication(roomID,localSurfaceView,streamId);

    }
    override fun destroyEngine() {
        ZGVideoCommunicationHelper.sharedInstance().releaseZGVideoCommunicationHelper()

    }

}
