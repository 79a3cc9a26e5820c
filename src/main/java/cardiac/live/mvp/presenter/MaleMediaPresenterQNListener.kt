/*
 * Passes media-room events to the presenter. A state change stores the state in mStatus, rebuilds
 * the status view and hides the video background. A remote user leaving runs countDownFinish on
 * the presenter's handler.
 */
package cardiac.live.mvp.presenter

import android.view.View
import cardiac.live.module.ICustomMediaQNListener
import timber.log.Timber

class MaleMediaPresenterQNListener(private val presenter: MaleMediaPresenter) : ICustomMediaQNListener {
    /**
     * 视频房间连接状态改变
     */
    override fun onRoomStateChanged(state: Int) {
        presenter.mStatus = state
        presenter.addStatusView()

        presenter.iView?.videoBackgroundView?.visibility = View.GONE
        Timber.tag("TAG").d("单人语音聊天房间已经连接")

    }

    override fun onRemoteUserLeft(remoteUserId: String?) {
        presenter.mHandler.post { presenter.countDownFinish() }
    }
}
