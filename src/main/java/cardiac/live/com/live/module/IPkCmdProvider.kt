package cardiac.live.com.live.module

/**
 * PK相关 命令发送提供者
 */
interface IPkCmdProvider {

    //发起取消命令
    fun sendCancelPkCmd()

    //发起退出房间命令
    fun sendQuitRoomCmd(toChatUserName: String?)

    //发起 pk 请求
    fun sendPkRequest()

    //收到pk 请求
    fun receivePkRequest()

    //收到同意请求
    fun notifyLocalRoomStartPk()

    //发送同意 pk 命令
    fun sendAgreePkRequestCmdMsg()
}
