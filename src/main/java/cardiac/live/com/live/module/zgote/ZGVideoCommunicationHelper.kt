/*
 * A singleton that is both the room callback and the player callback of the shared engine; it also
 * holds listener references and the ids of the streams it plays. Calls run in order: init, then
 * preview and filter if wanted, then startVideoCommunication. A successful login starts the
 * preview, publishes one's own stream and plays the streams already in the room. After that,
 * onStreamUpdated plays or stops streams as they arrive or leave.
 * releaseZGVideoCommunicationHelper stops everything and clears every listener.
 */
package cardiac.live.com.live.module.zgote

import android.view.TextureView
import cardiac.live.com.live.module.IZogteInitListener
import cardiac.live.com.live.view.videofilter.VideoFilterFactoryDemo
import cardiac.live.com.livecardiacandroid.config.GetAppIdConfig
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import com.zego.zegoliveroom.entity.ZegoStreamInfo

/**
 * A 1v1 call over the Zego engine: SDK init, local preview, room login, publishing one's own
 * stream, and rendering the peer's stream as it comes and goes (the room callback below); the
 * player callback hands on the peer's camera turning on or off.
 */
class ZGVideoCommunicationHelper private constructor() : IZegoRoomCallback, IZegoLivePlayerCallback2 {

    /**
     * Lets the caller supply its own stream id at publish time; an empty string counts as no id.
     */
    interface OwnStreamIdInterface {
        fun getOwnStreamId(): String
    }

    /**
     * Implemented by the screen. It gives a view for each new stream, removes the view when the
     * stream is deleted, and hears of login and publish failures.
     */
    interface ZGVideoCommunicationHelperCallback {
        fun addRenderViewByStreamAdd(streamID: String?): TextureView
        fun removeRenderViewByStreamDelete(streamID: String?)
        fun onLoginRoomFailed(errorCode: Int)
        fun onPublishStreamFailed(errorCode: Int)
    }

    /**
     * Receives only the status code of a remote camera update; the stream id and reason are not
     * passed on.
     */
    interface RemoteCameraStatus {
        fun onStatus(status: Int)
    }

    private fun api() = ZGManager.sharedInstance().api()

    private var mInitListener: IZogteInitListener? = null
    private var mOwnStreamId: OwnStreamIdInterface? = null
    private var mCallback: ZGVideoCommunicationHelperCallback? = null
    private var mPlayCallback: RemoteCameraStatus? = null
    /**
     * Read only as the last fallback for the publish stream id in startVideoCommunication.
     */
    private var mPushCdnStreamId: String? = null
    /**
     * Ids whose play call returned true. Release stops each one, and onStreamUpdated removes
     * deleted ones.
     */
    private val mPlayingStreams = ArrayList<String>()

    fun setiZogteInitListener(listener: IZogteInitListener?) {
        mInitListener = listener
    }

    fun setOwnStreamIdInterface(ownStreamId: OwnStreamIdInterface?) {
        mOwnStreamId = ownStreamId
    }

    fun setZGVideoCommunicationHelperCallback(callback: ZGVideoCommunicationHelperCallback?) {
        mCallback = callback
    }

    fun setPlayCallback(callback: RemoteCameraStatus?) {
        mPlayCallback = callback
    }

    /** Inits the SDK; the init listener gets its result (0 = ready). */
    fun initZGVideoCommunicationHelper() {
        // Registering this object means onStreamUpdated and onRemoteCameraStatusUpdate below
        // receive this engine's events.
        api().setZegoRoomCallback(this)
        api().setZegoLivePlayerCallback(this)
        // NetConstant.debugResult chooses the test environment for this init.
        ZGBaseHelper.sharedInstance().initZegoSDK(0L, GetAppIdConfig.APPSIGN, NetConstant.debugResult,
            object : IZegoInitSDKCompletionCallback {
                override fun onInitSDK(errorCode: Int) {
                    // Any error code reaches the listener unchanged; with no listener set, the
                    // result is dropped.
                    mInitListener?.initResult(errorCode)
                }
            })
    }

    fun releaseZGVideoCommunicationHelper() {
        // Stops every stream this object started, then empties the list so a later session starts
        // clean.
        mPlayingStreams.forEach { api().stopPlayingStream(it) }
        mPlayingStreams.clear()
        // Publishing and the room are left first, then the preview stops. Both callbacks are unset
        // before unInitSDK, so later engine events no longer call into this object.
        api().stopPublishing()
        api().logoutRoom()
        api().stopPreview()
        api().setPreviewView(null)
        api().setZegoRoomCallback(null)
        api().setZegoLivePlayerCallback(null)
        api().unInitSDK()
        // Drops every listener so the singleton no longer holds the screen's objects after
        // release.
        mInitListener = null
        mOwnStreamId = null
        mCallback = null
        mPlayCallback = null
        mPushCdnStreamId = null
    }

    fun setVideoFilter(renderer: ZgoteFURenderer?) {
        // Wraps the given renderer in a memory-type filter factory; the renderer may be null and
        // is passed on unchecked.
        ZegoExternalVideoFilter.setVideoFilterFactory(VideoFilterFactoryDemo(VideoFilterFactoryDemo.FilterType.FilterType_Mem, renderer), 0)
    }

    fun releaseVideoFilter() {
        // Delegates to ZGFilterHelper, which sets the factory to null.
        ZGFilterHelper.sharedInstance().releaseZegoLiveRoom()
    }

    fun enableCamera(enable: Boolean) {
        api().enableCamera(enable)
    }

    fun enableVideoMirror(enable: Boolean) {
        api().enablePreviewMirror(enable)
    }

    fun setFrontCam(front: Boolean) {
        api().setFrontCam(front)
    }

    fun setPreviewViewMode(mode: Int) {
        api().setPreviewViewMode(mode)
    }

    /**
     * Same order as ZGPublishHelper.startPreview, view first and then start, but the start result
     * is ignored here.
     */
    fun startPreview(view: TextureView?) {
        api().setPreviewView(view)
        api().startPreview()
    }

    /** The stream that is relayed to the CDN once published. */
    fun setupStreamPushCdn(streamId: String?) {
        // Only stored; startVideoCommunication reads it as the last fallback id.
        mPushCdnStreamId = streamId
    }

    /** Logs in to the call's room, previews into [view], publishes one's own stream and plays the peer's. */
    fun startVideoCommunication(roomId: String?, view: TextureView?, streamId: String?) {
        // Logs in as anchor. Preview, publish and play all wait for the completion callback, so
        // they run only after a successful login.
        val started = api().loginRoom(roomId, ROLE_ANCHOR, object : IZegoLoginCompletionCallback {
            override fun onLoginCompletion(errorCode: Int, streamList: Array<ZegoStreamInfo>?) {
                // Any nonzero code ends here, with no preview, publish or play.
                if (errorCode != 0) {
                    mCallback?.onLoginRoomFailed(errorCode)
                    return
                }
                startPreview(view)
                // Picks the id in this order: the interface's id if non-empty, else streamId, else
                // the stored CDN id. For example, if the interface returns an empty string and
                // streamId is s1, then s1 is published. If all three are null, null goes to
                // startPublishing.
                val ownStreamId = mOwnStreamId?.getOwnStreamId()?.takeIf { it.isNotEmpty() } ?: streamId ?: mPushCdnStreamId
                // Reported as -1 because startPublishing returns only a boolean. The login and
                // preview stay in place.
                if (!api().startPublishing(ownStreamId, "", PUBLISH_JOIN)) {
                    mCallback?.onPublishStreamFailed(-1)
                }
                // Streams already in the room at login are played at once; later ones arrive
                // through onStreamUpdated.
                streamList?.let { playStreams(it) }
            }
        })
        // A false return is reported as -1, while a completed but failed login reports the
        // engine's own code.
        if (!started) {
            mCallback?.onLoginRoomFailed(-1)
        }
    }

    fun muteLocalVoice(mute: Boolean) {
        // This method and the two below invert their flag: mute true turns the device off.
        api().enableMic(!mute)
    }

    fun muteRemoteVoice(mute: Boolean) {
        api().enableSpeaker(!mute)
    }

    fun muteLocalVideo(mute: Boolean) {
        api().enableCamera(!mute)
    }

    private fun playStreams(streams: Array<ZegoStreamInfo>) {
        streams.forEach {
            // The view comes from the callback. With no callback set, it is null and play is still
            // attempted.
            val view = mCallback?.addRenderViewByStreamAdd(it.streamID)
            // Only streams whose play call returns true are recorded, so release stops just those.
            if (api().startPlayingStream(it.streamID, view)) {
                mPlayingStreams.add(it.streamID)
            }
        }
    }

    override fun onStreamUpdated(type: Int, streamList: Array<ZegoStreamInfo>?, roomID: String?) {
        // A null list is ignored.
        streamList ?: return
        // Update types other than added and deleted are ignored.
        if (type == STREAM_ADDED) {
            playStreams(streamList)
        } else if (type == STREAM_DELETED) {
            streamList.forEach {
                // Each deleted stream is stopped and forgotten whether or not it was being played,
                // and then the screen is asked to remove its view.
                api().stopPlayingStream(it.streamID)
                mPlayingStreams.remove(it.streamID)
                mCallback?.removeRenderViewByStreamDelete(it.streamID)
            }
        }
    }

    /**
     * This and the other empty overrides below accept the event and do nothing.
     */
    override fun onKickOut(reason: Int, roomID: String?) {}

    override fun onDisconnect(errorCode: Int, roomID: String?) {}

    override fun onReconnect(errorCode: Int, roomID: String?) {}

    override fun onTempBroken(errorCode: Int, roomID: String?) {}

    override fun onStreamExtraInfoUpdated(streamList: Array<ZegoStreamInfo>?, roomID: String?) {}

    override fun onRecvCustomCommand(fromUserID: String?, fromUserName: String?, content: String?, roomID: String?) {}

    override fun onRemoteCameraStatusUpdate(streamID: String?, status: Int, reason: Int) {
        // Passes on only the status, so with several peers the receiver cannot tell which stream
        // changed.
        mPlayCallback?.onStatus(status)
    }

    override fun onPlayStateUpdate(stateCode: Int, streamID: String?) {}

    override fun onPlayQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?) {}

    override fun onInviteJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {}

    override fun onRecvEndJoinLiveCommand(fromUserID: String?, fromUserName: String?, roomID: String?) {}

    override fun onVideoSizeChangedTo(streamID: String?, width: Int, height: Int) {}

    companion object {
        /** Zego's codes: the stream-update types, the room role and the publish flag of a joined call. */
        const val STREAM_ADDED = 2001
        /**
         * The two update-type codes are public for comparison elsewhere; the role and the flag
         * stay private.
         */
        const val STREAM_DELETED = 2002
        /**
         * Every login from this class uses this role.
         */
        private const val ROLE_ANCHOR = 1
        private const val PUBLISH_JOIN = 0

        /**
         * Created with the companion, so all callers share one set of listeners and one stream
         * list. A second caller that sets a listener replaces the first caller's listener.
         */
        private val sInstance = ZGVideoCommunicationHelper()

        @JvmStatic
        fun sharedInstance(): ZGVideoCommunicationHelper = sInstance
    }
}
