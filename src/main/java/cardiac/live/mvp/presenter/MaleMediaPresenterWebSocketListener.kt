/*
 * Drives the presenter's WebSocket session. When the socket opens, a 5-second heartbeat starts and
 * is stored in mSocketTimer. A success message starts billing through the handler. When the socket
 * closes, the heartbeat is cancelled and the activity is finished.
 */
package cardiac.live.mvp.presenter

import cardiac.live.com.livecardiacandroid.config.cancelObservable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

class MaleMediaPresenterWebSocketListener(private val presenter: MaleMediaPresenter) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)

        Timber.tag("TAG").d("男神视频接受的消息:$text")

        // Only an exact match with SOCKET_CONNECTION_SUCCESS starts charging. Every other message
        // is just logged.
        // onMessage runs on an OkHttp thread; billing starts on the main thread with the other timers.
        if (text == presenter.SOCKET_CONNECTION_SUCCESS) {
            presenter.mHandler.post { presenter.startCost() }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.tag("TAG").d("男神websocket成功连接")

        //保持心跳
        presenter.mSocketTimer = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe {
                    /**
                     * 说明socket已经被服务器端关闭了
                     */
                    val send = presenter.mWebSocket?.send("heartbeatDetection200")
                    // A null result, when mWebSocket is null, falls through to the "still
                    // connected" branch. A false result means OkHttp will not send the frame.
                    if (send == false) {
                        Timber.tag("TAG").d("登陆socket已经关闭")
                        presenter.mWebSocket?.close(1003, "男神视频被动关闭，远端socket失去连接")
                        // The heartbeat cancels its own subscription from inside its subscriber,
                        // so no more sends are tried.
                        cancelObservable(presenter.mSocketTimer)
                    } else {
                        Timber.tag("TAG").d("男神视频socket正在持续连接")
                    }
                }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)

        Timber.tag("TAG").e("男神websocket已关闭 : code: $code --reason:$reason")
        // The heartbeat is also cancelled here, so a server close and a failed heartbeat both stop
        // it.
        cancelObservable(presenter.mSocketTimer)

        // The activity is finished for every close code and reason.
        presenter.iView?.finishActivity()
    }
}
