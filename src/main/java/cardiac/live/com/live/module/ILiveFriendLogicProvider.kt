/*
 * Declares an ARouter provider contract whose default methods are EventBus subscribers for live
 * seat, surface and verification events. Implementations receive these only after they register
 * themselves on the bus. Nearly every default body does nothing, so an implementation overrides
 * the events it needs. The exception is the heart-rate handler, which turns a friend-seat heart
 * update into a plain HeartValueChangeEvent and posts it back onto the bus.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import com.alibaba.android.arouter.facade.template.IProvider
import com.qiniu.droid.rtc.QNTrackInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface ILiveFriendLogicProvider : IProvider {

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the Android main thread, so overrides may
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun someBodyDownSeat(event: LiveEvent.SomeBodyDownSeatEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSurface(event: LiveEvent.RerefreshSurfaceEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun somebodyUpSeat(event: LiveEvent.SomeBodyUpSeatEvent) {
    }

    /**
     * With no threadMode, EventBus runs this on whichever thread posted the event.
     */
    @Subscribe
    fun heartValueWithFriendSeat(event: LiveEvent.HeartValueChangedByFriendSeat) {
        //心率值变化
        try {
            val subRootObj = event.subRootObj
            val lvsbList = subRootObj.lvsbList
            // A null list posts nothing.
            if (lvsbList != null) {
                for (item in lvsbList) {
                    // Only seat entries with serial number 0 are forwarded. If several entries
                    // have 0, each one posts its own event.
                    if (item.serialNumber == 0) {
                        val baseEvent = LiveEvent.HeartValueChangeEvent(item.heartBeatValue)
                        BusUtil.postEvent(baseEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the event is printed and swallowed here, so it never
            // propagates to the poster.
            e.printStackTrace()
        }
    }

    /**
     * 收到审核的 通知
     *
     * @param event
     */

    @Subscribe
    fun verifySeatInfo(event: LiveEvent.VerifySeatInfoEvent) {
    }

    /**
     * 审核列表数量变化
     *
     * @param event
     */

    @Subscribe
    fun changeVerifyCount(event: LiveEvent.WaitVerifyCountChangeEvent) {
    }

    /**
     * 座位信息刷新
     *
     * @param event
     */

    @Subscribe
    fun refreshSeatInfo(event: LiveEvent.SeatInfoRefreshEvent) {
    }

    private fun refreshItemSurface(trackInfo: QNTrackInfo) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSurface(event: LiveEvent.ShowSurfaceEvent) {
    }

    private fun friendModeByRole() {
    }

    private fun normalModeByRole() {
    }

    @CheckLogin
    private fun applyUserUp() {
    }


    @CheckLogin
    private fun userApplyDown(bean: TransportLiveObj) {
    }

    private fun addUserSurface() {
    }
}
