/*
 * Polls live room info for anchors only, reusing a single Rx subscription. startTask needs
 * roomRole and liveVideoId to be set first. Each tick with a non-empty liveVideoId asks
 * LiveNetModule for fresh room data. The result goes to the callback from setRefreshInfoCall and
 * is also posted on the bus as a command event built from its member message. stopTask disposes
 * the subscription.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class LiveFixedSchedur {
    var liveVideoId: String? = null
    var roomRole: Int? = 0
    var disposable: Disposable? = null

    private var call: ((bean: LiveJoinRoomBean.DataBean?) -> Unit)? = null

    fun setRefreshInfoCall(call: ((bean: LiveJoinRoomBean.DataBean?) -> Unit)?) {
        this.call = call
    }

    fun startTask() {
        if (!LiveUtils.isAnchor(roomRole)) return
        // Drops any earlier subscription so repeated calls do not stack polling loops.
        cancelObservable(disposable)
        Timber.tag("TAG").d("开始轮询")
        // interval(3, 5, SECONDS) fires first at 3 s, then at 8 s, 13 s and so on.
        disposable = Observable.interval(3, 5, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // liveVideoId is read on every tick, so changing it redirects the polling without
                // a restart.
                if (!liveVideoId.isNullOrEmpty()) {
                    LiveNetModule.refreshLiveRoomInfoFixed(liveVideoId, { bean ->
                        call?.invoke(bean)
                        val buildNormalCmdEvent =
                            LiveUtils.buildNormalCmdEvent(bean?.messageMemberBean)
                        BusUtil.postEvent(buildNormalCmdEvent)
                    }, { error -> Timber.tag("TAG").d(error) })
                }
            })
    }

    fun stopTask() {
        // Applies the same role check as startTask before disposing.
        if (!LiveUtils.isAnchor(roomRole)) return
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
            disposable = null
        }
    }
}
