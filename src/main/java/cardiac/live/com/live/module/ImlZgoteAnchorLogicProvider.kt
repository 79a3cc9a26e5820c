/*
 * Runs an anchor's live broadcast through the Zego helper singletons: it tunes audio once the SDK
 * is up, logs into a room, applies publish settings, installs publisher and room callbacks, starts
 * publishing and later tears the session down. Host code registers callbacks through the setters,
 * and they are stored in fields and fired from SDK events. A caller logs in with loginRoom, whose
 * callback runs only after a successful login, then calls startPushOrPull. onDestroy ends the
 * session. startPublish and stopPublish drive the same publishing directly through the ZGManager
 * API, with a fixed 480x640 configuration.
 */
package cardiac.live.com.live.module

import android.content.Context
import android.view.TextureView
import android.view.View

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.zgote.ZGBaseHelper
import cardiac.live.com.live.module.zgote.ZGConfigHelper
import cardiac.live.com.live.module.zgote.ZGFilterHelper
import cardiac.live.com.live.module.zgote.ZGManager
import cardiac.live.com.live.module.zgote.ZGPlayHelper
import cardiac.live.com.live.module.zgote.ZGPublishHelper
import cardiac.live.com.live.module.zgote.ZgoteConfig
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.zego.zegoavkit2.ZegoExternalVideoCapture
import com.zego.zegoavkit2.ZegoVideoCaptureFactory
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.entity.AuxData
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality
import com.zego.zegoliveroom.entity.ZegoStreamInfo

import java.util.HashMap

import timber.log.Timber

@Route(path = "/liveService/zgoteAnchorLogic", name = "zgote主播直播帮助类")
class ImlZgoteAnchorLogicProvider : IZgoteLiveLogicProvider {
    /**
     * Invoked from the room callback's onDisconnect that startPushOrPull installs; it stays set,
     * so it fires on every disconnect.
     */
    private var disConnectCall: (() -> Unit)? = null
    private var customPushOrPullCall: ((pushOrPull: Int) -> Unit)? = null
    /**
     * A one-shot callback: every place that invokes it clears it right after, so it runs at most
     * once per registration.
     */
    private var firstFrameCaptureCall: (() -> Unit)? = null
    /**
     * Beauty flag, true by default; it is only read and written through getEnabledValue and
     * setEnableValue.
     */
    var enableBeauty = true

    override fun init(context: Context?) {

    }

    override fun setView(view: View?) {

    }

    /**
     * Adds nothing to the interface's default behaviour.
     */
    override fun initSdk(renderer: ZgoteFURenderer?, successCall: () -> Unit) {
        super.initSdk(renderer, successCall)
    }

    override fun setDisConnectedCall(call: () -> Unit) {
        this.disConnectCall = call
    }

    override fun setPushOrPullCall(pushCall: (Int) -> Unit) {
        this.customPushOrPullCall = pushCall
    }

    override fun setFirstFrameCall(call: () -> Unit) {
        this.firstFrameCaptureCall = call
    }

    /**
     * Sets up audio for the anchor after SDK init: the helper's audio device mode, loudspeaker on,
     * automatic mic on, and capture volume at 100.
     */
    override fun sdkInitSuccess() {
        ZGConfigHelper.sharedInstance().setAudioDevcieMode()
        ZGConfigHelper.sharedInstance().openVolumeLoud(true)
        ZGConfigHelper.sharedInstance().enableAutoMic(true)
        ZGConfigHelper.sharedInstance().setCaptureVolume(100)
    }

    /**
     * Installs a publisher callback that only logs publish state and fires the first-frame
     * callback; startPushOrPull installs its own publisher callback later.
     */
    override fun setLocalCameraConfig() {
        ZGPublishHelper.sharedInstance().setPublisherCallback(object : IZegoLivePublisherCallback {
            override fun onPublishStateUpdate(errorCode: Int, streamID: String, hashMap: HashMap<String, Any>) {
                // An error code of 0 means success; any other value is logged together with the
                // stream ID.
                if (errorCode == 0) {
                    Timber.tag(TAG).d("直播推流成功")
                } else
                    Timber.tag(TAG).d("直播推流失败 : $streamID  code:$errorCode")
            }

            override fun onCaptureVideoFirstFrame() {
                firstFrameCaptureCall?.invoke()
                firstFrameCaptureCall = null
                Timber.tag(TAG).d("捕获到第一帧")
            }

            override fun onJoinLiveRequest(i: Int, s: String, s1: String, s2: String) {

            }

            override fun onAuxCallback(i: Int): AuxData? {
                return null
            }

            override fun onCaptureVideoSizeChangedTo(width: Int, height: Int) {

            }

            override fun onMixStreamConfigUpdate(i: Int, s: String, hashMap: HashMap<String, Any>) {

            }

            override fun onPublishQualityUpdate(s: String, zegoPublishStreamQuality: ZegoPublishStreamQuality) {

            }

            override fun onCaptureAudioFirstFrame() {

            }
        })
    }

    override fun getEnabledValue(): Boolean {
        return enableBeauty
    }

    override fun setEnableValue(result: Boolean) {
        this.enableBeauty = result
    }

    override fun stopFixedPlayView(streamId: String?) {
        ZGPlayHelper.sharedInstance().stopPlaying(streamId) // 关闭拉流
    }

    override fun playFixedView(streamId: String?, view: View?) {
        ZGPlayHelper.sharedInstance().startPlaying(streamId, view)
    }

    override fun loginRoom(roomId: String?, roomRole: Int, call: () -> Unit) {
        // The helper returns false when the login request itself can't be issued; in that case no
        // callback arrives and the failure is logged with -1.
        if (!ZGBaseHelper.sharedInstance().loginRoom(roomId, roomRole, object : IZegoLoginCompletionCallback {
                    override fun onLoginCompletion(i: Int, infos: Array<ZegoStreamInfo>?) {
                        // On a nonzero result the caller's call is skipped and a failed push
                        // status is posted on the bus, so listeners see login failure as a failed
                        // stream.
                        if (i == 0) {
                            loginRoomCompletion(true, roomId, i)
                            call()
                        } else {
                            BusUtil.postEvent(LiveEvent.StreamPushStatusEvent(false))
                            loginRoomCompletion(false, roomId, i)
                        }
                    }
                }))
            loginRoomCompletion(false, roomId, -1)
    }

    private fun loginRoomCompletion(isLoginRoom: Boolean, finalRoomId: String?, errorCode: Int) {
        if (isLoginRoom) {
            Timber.tag(TAG).d(String.format("登陆房间成功 roomId : %s", finalRoomId))
        } else
            Timber.tag(TAG).e(String.format("登陆房间失败 errorCode : %s", if (errorCode == -1) "api调用失败" else errorCode.toString()))
    }

    /**
     * Order: apply publish config, install callbacks, then start publishing, so the settings and
     * callbacks are in place before the stream begins.
     */
    override fun startPushOrPull(streamID: String?, textureView: TextureView?) {
        initPushConfig()
        ZGPublishHelper.sharedInstance().setPublisherCallback(object : IZegoLivePublisherCallback {
            override fun onMixStreamConfigUpdate(i: Int, s: String, hashMap: HashMap<String, Any>) {

            }

            override fun onPublishQualityUpdate(s: String, zegoPublishStreamQuality: ZegoPublishStreamQuality) {
            }

            override fun onCaptureAudioFirstFrame() {
            }

            override fun onCaptureVideoSizeChangedTo(width: Int, height: Int) {
                Timber.tag("FPS").d(String.format("分辨率: %dX%d", width, height))
            }

            override fun onAuxCallback(i: Int): AuxData? {
                return null
            }


            override fun onPublishStateUpdate(errorCode: Int, streamID: String, hashMap: HashMap<String, Any>) {
                // Posts the push result on the bus for every state update, with true only when
                // errorCode is 0.
                BusUtil.postEvent(LiveEvent.StreamPushStatusEvent(errorCode == 0))
                if (errorCode == 0) {
                    Timber.tag(TAG).d("直播推流成功")
                } else
                    Timber.tag(TAG).d("直播推流失败 : $streamID  code:$errorCode")

            }

            override fun onCaptureVideoFirstFrame() {
                Timber.tag(TAG).d("第一针回调")
                // Runs the one-shot callback only if startPublishing below has not already used
                // and cleared it.
                firstFrameCaptureCall?.invoke()
                firstFrameCaptureCall = null
            }

            override fun onJoinLiveRequest(i: Int, s: String, s1: String, s2: String) {

            }
        })

        ZGBaseHelper.sharedInstance().setZegoRoomCallback(object : IZegoRoomCallback {
            override fun onDisconnect(errorCode: Int, roomID: String) {

                // Fires the host's disconnect callback before logging; onReconnect and
                // onTempBroken do nothing, so a temporary break is not reported.
                disConnectCall?.invoke()
                Timber.tag(TAG).d("断开连接 : code:$errorCode  str:$roomID")
            }

            override fun onKickOut(errorCode: Int, roomID: String) {

            }

            override fun onReconnect(i: Int, s: String) {

            }

            override fun onRecvCustomCommand(s: String, s1: String, s2: String, s3: String) {

            }

            override fun onStreamExtraInfoUpdated(zegoStreamInfos: Array<out ZegoStreamInfo>, s: String) {

            }

            override fun onStreamUpdated(type: Int, zegoStreamInfos: Array<out ZegoStreamInfo>, s: String) {
            }

            override fun onTempBroken(i: Int, s: String) {
            }
        })

        // Publishes with an empty title and flag 0; the result only says whether the request
        // started, and the real outcome comes through onPublishStateUpdate.
        val publishResult = ZGPublishHelper.sharedInstance().startPublishing(streamID, "", 0)
        if (!publishResult) {
            Timber.tag(TAG).d(String.format("推流失败, streamID : %s", streamID))
        } else {
            // On a started request the first-frame callback fires at once and is cleared, so
            // onCaptureVideoFirstFrame usually finds it null.
            firstFrameCaptureCall?.invoke()
            firstFrameCaptureCall = null
        }
    }

    private fun initPushConfig() {
        // Resolution, bitrate and frame rate all come from the first entry of
        // ZgoteConfig.PUSH_CONGIG; using another preset means changing this index.
        val bir = ZgoteConfig.PUSH_CONGIG[0]
        ZGConfigHelper.sharedInstance().setPreviewViewMode(ZgoteConfig.PLAYVIEW_MODE)
        // Hardware encoding and mirroring are always on here, whatever the preset.
        ZGConfigHelper.sharedInstance().enableHardwareEncode(true)//硬编
        ZGConfigHelper.sharedInstance().enableVideoMirror(true)//镜像
        ZGConfigHelper.sharedInstance().setPublishResolution(bir.width, bir.height)
        ZGConfigHelper.sharedInstance().setVideoBitrate(bir.bitrate) // 码率
        ZGConfigHelper.sharedInstance().setPublishVideoFps(bir.frame)
    }

    override fun onResume() {
        // 重启摄像头和麦克风
        ZGConfigHelper.sharedInstance().enableCamera(false)
        // Switching the camera and mic off and then on again restarts capture when the screen
        // resumes.
        ZGConfigHelper.sharedInstance().enableCamera(true)
        ZGConfigHelper.sharedInstance().enableMic(false)
        ZGConfigHelper.sharedInstance().enableMic(true)
    }

    override fun onDestroy() {
        // Teardown runs from stream to room to SDK: preview and publishing stop first, then the
        // room is left, then the filter factory is cleared before the SDK is uninitialised and the
        // filter manager released.
        ZGPublishHelper.sharedInstance().stopPreviewView() // 停止预览
        ZGPublishHelper.sharedInstance().stopPublishing() // 停止直播
        ZGBaseHelper.sharedInstance().loginOutRoom() // 退出房间
        ZegoExternalVideoFilter.setVideoFilterFactory(null, 0) // 清除外部滤镜工厂
        ZGBaseHelper.sharedInstance().unInitZegoSDK() // 反初始化
        ZGFilterHelper.sharedInstance().releaseZegoLiveRoom() // 重置滤镜管理对象
    }

    override fun stopPublish() {
        // Clears the preview view after stopping the preview, then stops the stream; the room
        // login and SDK stay active.
        ZGManager.sharedInstance().api().stopPreview()
        ZGManager.sharedInstance().api().setPreviewView(null)
        ZGManager.sharedInstance().api().stopPublishing()
    }

    /**
     * The roomId is passed to startPublishing as the stream ID; the Boolean result only says
     * whether the publish request was accepted.
     */
    override fun startPublish(roomId: String, textureView: TextureView): Boolean {
        ZGManager.sharedInstance().api().setPreviewView(textureView)
        ZGManager.sharedInstance().api().setPreviewViewMode(1)
        ZGManager.sharedInstance().setZegoAvConfig(480, 640)
        ZGManager.sharedInstance().api().startPreview()
        return ZGManager.sharedInstance().api().startPublishing(roomId, "", 0)

    }

    override fun setVideoCaptureFactory(factory: ZegoVideoCaptureFactory) {
        // Registers the external capture factory on channel 0, the same channel used for
        // publishing here.
        ZegoExternalVideoCapture.setVideoCaptureFactory(factory, 0)
    }

    companion object {
        private const val TAG = "TAG"
    }
}
