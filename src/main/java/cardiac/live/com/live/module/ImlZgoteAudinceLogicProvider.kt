/*
 * Runs the audience side of a live room: it applies player audio settings, logs into a room, and
 * plays one remote stream. It also reacts to that stream being added or removed, to server
 * disconnects and to frame-size changes, and tears everything down in onDestroy. startPushOrPull
 * stores the stream ID and installs the player and room callbacks before it starts playback. The
 * room callback later reads mStreamID and mPlayView, so setView must be called before a re-add
 * happens. Publishing, camera and fixed-view methods do nothing, and startPublish always reports
 * false.
 */
package cardiac.live.com.live.module

import android.content.Context
import android.view.TextureView
import android.view.View

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.zgote.ZGBaseHelper
import cardiac.live.com.live.module.zgote.ZGConfigHelper
import cardiac.live.com.live.module.zgote.ZGFilterHelper
import cardiac.live.com.live.module.zgote.ZGPlayHelper
import cardiac.live.com.live.module.zgote.ZgoteConfig
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.zego.zegoavkit2.ZegoVideoCaptureFactory
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import com.zego.zegoliveroom.entity.ZegoStreamInfo

import timber.log.Timber

/**
 * 观众逻辑实现类
 */
@Route(path = "/liveService/zgoteAudinceLogic",name = "zgote主播观众帮助类")
class ImlZgoteAudinceLogicProvider :IZgoteLiveLogicProvider {
    /**
     * Set by startPushOrPull. The room callback compares stream updates against it, and onDestroy
     * uses it. While null, onDestroy skips stopPlaying.
     */
    var mStreamID: String?=null
    /**
     * Set by setView. It is only used when the watched stream is re-added through onStreamUpdated;
     * the first playback uses the textureView passed to startPushOrPull instead.
     */
    var mPlayView: View? = null
    /**
     * Invoked both when the room reports a server disconnect and when the watched stream is
     * removed, so the receiver cannot tell these two cases apart.
     */
    var mDisConnectCall: (() -> Unit)?=null

    private var customPushOrPullCall:((Int) -> Unit)? =null

    override fun setDisConnectedCall(call: () -> Unit) {
        mDisConnectCall=call
    }

    override fun setPushOrPullCall(pushCall: (Int) -> Unit) {
        customPushOrPullCall=pushCall
    }


    override fun init(context: Context?) {


    }

    var enableBeauty: Boolean = true

    override fun getEnabledValue(): Boolean {
        return enableBeauty
    }

    override fun setEnableValue(result: Boolean) {
        enableBeauty=result
    }

    override fun initSdk(renderer: ZgoteFURenderer?,successCall:()->Unit) {
        super.initSdk(renderer,successCall)
    }



    override fun onResume() {
    }

    override fun setVideoCaptureFactory(factory: ZegoVideoCaptureFactory) {
    }


    override fun setView(view: View?) {
        mPlayView=view
    }

    /**
     * The audience never publishes, so this returns false without calling the SDK.
     */
    override fun startPublish(roomId: String, textureView: TextureView) =false

    override fun stopPublish() {
    }

    /**
     * Applies global audio settings once the SDK is ready: an SDK config string, the audio device
     * mode, loudspeaker on, and capture volume 100.
     */
    override fun sdkInitSuccess() {
        ZegoLiveRoom.setConfig("player_agc_target_level=9")
        ZGConfigHelper.sharedInstance().setAudioDevcieMode()
        ZGConfigHelper.sharedInstance().openVolumeLoud(true)
        ZGConfigHelper.sharedInstance().setCaptureVolume(100)
    }

    /**
     * Becomes true the first time a landscape frame size arrives, and nothing in this class resets
     * it. After that, every non-landscape size change posts PkOverNotifyAudienceEvent(true).
     */
    var existPkProcess=false
    /**
     * There are three outcomes. With errorCode 0, success is logged and call runs. With a nonzero
     * code, StreamPullStatusEvent(false) is posted and the failure is logged. If the helper
     * rejects the request outright, only a log with -1 is written, and neither call nor the event
     * fires.
     */
    override fun loginRoom(roomId: String?, roomRole: Int,call:() -> Unit) {
        if (!ZGBaseHelper.sharedInstance().loginRoom(roomId, roomRole, IZegoLoginCompletionCallback { errorCode, infos ->
                    if (errorCode == 0) {
                        loginRoomCompletion(true, roomId, errorCode)
                        call.invoke()
                    } else {
                        BusUtil.postEvent(LiveEvent.StreamPullStatusEvent(false))
                        loginRoomCompletion(false, roomId, errorCode)
                    }
                })) {
            // -1 is a local marker. loginRoomCompletion prints it as an API-call failure rather
            // than as an SDK error code.
            loginRoomCompletion(false, roomId, -1)
        }
    }

    /**
     * Only writes a log line. Callers do their own reactions before or after calling it.
     */
    private fun loginRoomCompletion(isLoginRoom: Boolean, finalRoomId: String?, errorCode: Int) {
        if (isLoginRoom) {
            Timber.tag("TAG").d(String.format("登陆房间成功 roomId : %s", finalRoomId))
        } else {
            Timber.tag("TAG").e(String.format("登陆房间失败 errorCode : %s", if (errorCode == -1) "api调用失败" else "" + errorCode))
        }
    }

    /**
     * The callbacks are installed before startPlaying so they are in place for any updates that
     * playback triggers. The view mode is set last, for the same streamID.
     */
    override fun startPushOrPull(streamID: String?, textureView: TextureView?) {
        mStreamID=streamID
        ZGPlayHelper.sharedInstance().setPlayerCallback(object : IZegoLivePlayerCallback {
            override fun onPlayStateUpdate(errorCode: Int, streamID: String) {
                // Every play state update posts a pull-status event that is true only when
                // errorCode is 0, so subscribers also see failures.
                BusUtil.postEvent(LiveEvent.StreamPullStatusEvent(errorCode == 0))
                if (errorCode == 0) {
                    Timber.tag("TAG").d(String.format("拉流成功, streamID : %s", streamID))
                } else {
                    Timber.tag("TAG").d(String.format("拉流失败, streamID : %s, errorCode : %d", streamID, errorCode))
                }
            }

            override fun onVideoSizeChangedTo(streamID: String, width: Int, height: Int) {
                Timber.tag("TAG").d("分辨率: %dX%d", width, height)
                // Example: a 1280x720 size sets existPkProcess and posts
                // PkOverNotifyAudienceEvent(false). A later 720x1280 size then posts true. A first
                // size of 720x1280, with no landscape size before it, posts nothing.
                if (width > height) {
                    existPkProcess = true
                    BusUtil.postEvent(LiveEvent.PkOverNotifyAudienceEvent(false))
                } else if (existPkProcess) {
                    BusUtil.postEvent(LiveEvent.PkOverNotifyAudienceEvent(true))
                }
            }

            override fun onPlayQualityUpdate(s: String, zegoPlayStreamQuality: ZegoPlayStreamQuality) {
            }

            override fun onRecvEndJoinLiveCommand(s: String, s1: String, s2: String) {


            }

            override fun onInviteJoinLiveRequest(i: Int, s: String, s1: String, s2: String) {
            }
        })

        ZGBaseHelper.sharedInstance().setZegoRoomCallback(object : IZegoRoomCallback {
            override fun onKickOut(i: Int, s: String) {
            }

            override fun onDisconnect(i: Int, s: String) {
                Timber.tag("TAG").d("拉流房间与server断开连接 code:$i errorStr:$s")
                this@ImlZgoteAudinceLogicProvider.mDisConnectCall?.invoke()
            }

            override fun onReconnect(i: Int, s: String) {
            }

            override fun onTempBroken(i: Int, s: String) {
            }

            // Every entry is logged, but only entries whose streamID equals mStreamID trigger
            // action. A re-add plays into mPlayView, not the original textureView. A removal stops
            // playback and reuses the disconnect callback.
            override fun onStreamUpdated(type: Int, zegoStreamInfos: Array<ZegoStreamInfo>, s: String) {
                for (info in zegoStreamInfos) {
                        Timber.tag("TAG").d("打印流信息:"+info?.extraInfo )
                    if (info.streamID == mStreamID) {
                        // 2001: 流新增
                        if (type == 2001) {
                            ZGPlayHelper.sharedInstance().startPlaying(mStreamID, mPlayView)
                        // 2002: 流删除
                        } else if (type == 2002) {
                            ZGPlayHelper.sharedInstance().stopPlaying(mStreamID)
                            mDisConnectCall?.invoke()
                        }
                    }
                }
            }

            override fun onStreamExtraInfoUpdated(zegoStreamInfos: Array<ZegoStreamInfo>, s: String) {
            }

            override fun onRecvCustomCommand(s: String, s1: String, s2: String, s3: String) {
            }
        })
        // A false return is only logged. Both callbacks stay registered, and setPlayViewMode still
        // runs.
        if (!ZGPlayHelper.sharedInstance().startPlaying(streamID, textureView)) {
            Timber.tag("TAG").e(String.format("拉流失败, streamID : %s", streamID))
        }

        ZGConfigHelper.sharedInstance().setPlayViewMode(ZgoteConfig.PLAYVIEW_MODE, streamID)
    }




    override fun playFixedView(streamId: String?, view: View?) {

    }

    override fun setFirstFrameCall(call: () -> Unit) {
    }

    override fun setLocalCameraConfig() {

    }

    override fun stopFixedPlayView(streamId: String?) {
    }

    /**
     * Playback is stopped and the room is left before the SDK is uninitialized, because those
     * calls go through the SDK. The stop is skipped if startPushOrPull never set a stream ID.
     */
    override fun onDestroy() {
        if (mStreamID!=null){
            ZGPlayHelper.sharedInstance().stopPlaying(mStreamID);
        }
        ZGBaseHelper.sharedInstance().loginOutRoom();
        ZegoExternalVideoFilter.setVideoFilterFactory(null,0);
        ZGBaseHelper.sharedInstance().unInitZegoSDK()
        ZGFilterHelper.sharedInstance().releaseZegoLiveRoom()
    }


}
