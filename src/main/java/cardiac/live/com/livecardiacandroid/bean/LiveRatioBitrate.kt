package cardiac.live.com.livecardiacandroid.bean

/**
 * 直播码率ratio
 */
class LiveRatioBitrate(var width: Int, var height: Int, var bitrate: Int, var frame: Int) {
}
