/*
 * Connects the friend-mode seat handlers to the event bus: init registers this instance, and each
 * subscribed LiveEvent type is then routed to its matching method here. Each method only forwards
 * the event to the interface's default body. Handlers marked ThreadMode.MAIN run on the main
 * thread, while those with plain @Subscribe run on whichever thread posted the event.
 */
package cardiac.live.com.live.module

import android.content.Context

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Route

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/liveService/friendLogic", name = "交友帮助类")
class ImlLiveFriendLogicProvider : ILiveFriendLogicProvider {
    override fun init(context: Context?) {
        // EventBus finds and calls the @Subscribe methods below only after this instance is
        // registered, so no event reaches them before init runs.
        BusUtil.registe(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun showSurface(event: LiveEvent.ShowSurfaceEvent) {
        super.showSurface(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun refreshSurface(event: LiveEvent.RerefreshSurfaceEvent) {
        super.refreshSurface(event)
    }

    @Subscribe
    override fun verifySeatInfo(event: LiveEvent.VerifySeatInfoEvent) {
        super.verifySeatInfo(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun somebodyUpSeat(event: LiveEvent.SomeBodyUpSeatEvent) {
        super.somebodyUpSeat(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun someBodyDownSeat(event: LiveEvent.SomeBodyDownSeatEvent) {
        super.someBodyDownSeat(event)
    }

    @Subscribe
    override fun refreshSeatInfo(event: LiveEvent.SeatInfoRefreshEvent) {
        super.refreshSeatInfo(event)
    }

    @Subscribe
    override fun heartValueWithFriendSeat(event: LiveEvent.HeartValueChangedByFriendSeat) {
        super.heartValueWithFriendSeat(event)
    }

    @Subscribe
    override fun changeVerifyCount(event: LiveEvent.WaitVerifyCountChangeEvent) {
        super.changeVerifyCount(event)
    }
}
