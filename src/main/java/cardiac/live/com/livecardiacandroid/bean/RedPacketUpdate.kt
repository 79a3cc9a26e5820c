package cardiac.live.com.livecardiacandroid.bean

/**
 * 红包状态更新
 */
data class RedPacketUpdate(var isUpdate:Boolean = false) {
}
