/*
 * Gives default bodies to the Qiniu RTC engine callbacks it overrides, so a class implementing it
 * can override only the events it cares about. Most defaults log the event through Timber under
 * the tag "TAG", so what they print goes wherever the planted trees send it. The merge-job,
 * audio-route, remote-published, remote-muted and remote-left callbacks have empty bodies, so
 * those events are silently ignored unless an implementer overrides them.
 */
package cardiac.live.com.livecardiacandroid.module

import com.qiniu.droid.rtc.QNCustomMessage
import com.qiniu.droid.rtc.QNRTCEngineEventListener
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNStatisticsReport
import com.qiniu.droid.rtc.QNTrackInfo
import com.qiniu.droid.rtc.model.QNAudioDevice
import timber.log.Timber

interface CustomQNEventListener : QNRTCEngineEventListener {

    /**
     * 有新的远端用户加入房间
     * @param remoteUserId 远端用户ID
     */
    override fun onRemoteUserJoined(remoteUserId: String?, userData: String?) {
        // Nullable arguments are put into the text as is, so a missing value is logged as "null".
        Timber.tag("TAG").d("onRemoteUserJoined:p0:$remoteUserId         p1:$userData")
    }

    /**
     * 本地用户被踢出房间
     * @param userId 本地用户ID
     */
    override fun onKickedOut(userId: String?) {
        Timber.tag("TAG").d("onKickedOut： $userId")
    }


    override fun onLocalPublished(tracks: MutableList<QNTrackInfo>?) {
        Timber.tag("TAG").d("onLocalPublished:p0:$tracks ")
    }

    /**
     * Left empty, so a successful merge job produces no log unless an implementer overrides this.
     */
    override fun onCreateMergeJobSuccess(mergeJobId: String?) {
    }

    /**
     * Only the user id is logged here; the subscribed track list is left out.
     */
    override fun onSubscribed(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        Timber.tag("TAG").d("onSubscribed:p0:$remoteUserId ")
    }

    override fun onAudioRouteChanged(audioDevice: QNAudioDevice?) {
    }

    override fun onRoomStateChanged(state: QNRoomState?) {
        Timber.tag("TAG").d("onRoomStateChanged:p0:$state")
    }

    override fun onRemoteUnpublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
        Timber.tag("TAG").d("onRemoteUnpublished:p0:$remoteUserId         p1:$trackInfoList")
    }

    override fun onMessageReceived(message: QNCustomMessage?) {
        // The custom message is logged through its toString form.
        Timber.tag("TAG").d("七牛消息:$message")
    }

    override fun onError(errorCode: Int, description: String?) {
        Timber.tag("TAG").d("onError:p0:$errorCode ；；；；；$description")
    }

    override fun onRemotePublished(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
    }

    override fun onStatisticsUpdated(data: QNStatisticsReport?) {
        // This runs on every statistics update, so it can produce many log entries during a
        // session.
        Timber.tag("TAG").d("打印聊天室远程数据:$data")
    }

    override fun onRemoteUserMuted(remoteUserId: String?, trackInfoList: MutableList<QNTrackInfo>?) {
    }

    override fun onRemoteUserLeft(remoteUserId: String?) {
    }

}
