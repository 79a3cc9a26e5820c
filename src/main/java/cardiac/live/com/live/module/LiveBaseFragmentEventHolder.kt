/*
 * Bridges the event bus to one listener. The holder registers itself on the bus when constructed,
 * and each of its twelve subscriber methods forwards one live-room event type to the matching
 * listener method on the main thread. Expected order: construct, setListener, then release, which
 * unregisters from the bus. Events that arrive while no listener is set are dropped.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 把直播间的总线事件转发给监听者
 *
 */
class LiveBaseFragmentEventHolder{
        /**
         * One callback per forwarded event type. Every call arrives on the main thread, so
         * implementations may touch views directly.
         */
        interface LiveBaseEventListener{
            fun becomeManager(event: LiveEvent.BecomeManagerEvent)
            fun refreshFocusStatus(event: LiveEvent.NotifyFollowSuccessEvent)
            fun notifyFollowSuccess(event: LiveEvent.FocusedEvent)
            fun hasGuarded(event: LiveEvent.RefreshGuardEvent)
            fun heartValueChanged(event: LiveEvent.HeartValueChangeEvent)
            fun personNumChange(event: LiveEvent.RoomPersonNumChangeEvent)
            fun cancelBasePkDialog(event: LiveEvent.CancelPkDialogEvent)
            fun refreshRoomObj(event: LiveEvent.RefreshRoomInfoEvent)
            fun changeBanSpeakStatus(event: LiveEvent.BanSpeakStatusEvent)
            //房间信息发生改变
            fun roomInfoChanged(event: LiveEvent.RoomInfoChangedEvent)
            //房间切换了模式
            fun changeModeEvent(event: LiveEvent.ChangeRoomModeEvent)
            fun refreshRoomByUsers(event: LiveEvent.RefreshRoomInfoByUserEvent)
        }

        /**
         * Only one listener is held. While it is null, incoming events are silently discarded.
         */
        private var listener:LiveBaseEventListener?=null

        /**
         * Registration happens at construction, so events can arrive before setListener. release
         * must be called to drop the bus's reference to this holder.
         */
        init {
            BusUtil.registe(this)
        }

        /**
         * Can be swapped or cleared with null at any time. The swap affects only events delivered
         * afterwards.
         */
        fun setListener(listener: LiveBaseEventListener?){
            this.listener=listener
        }

        fun release(){
            BusUtil.unRegiste(this)
        }

        /**
         * ThreadMode.MAIN makes the bus deliver on the Android main thread, whatever thread posted
         * the event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun becomeManager(event: LiveEvent.BecomeManagerEvent){
            listener?.becomeManager(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun refreshFocusStatus(event: LiveEvent.NotifyFollowSuccessEvent){
            listener?.refreshFocusStatus(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun notifyFollowSuccess(event: LiveEvent.FocusedEvent){
            listener?.notifyFollowSuccess(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun hasGuarded(event: LiveEvent.RefreshGuardEvent){
            listener?.hasGuarded(event)
        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        fun heartValueChanged(event: LiveEvent.HeartValueChangeEvent){
           listener?.heartValueChanged(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun personNumChange(event: LiveEvent.RoomPersonNumChangeEvent){
            listener?.personNumChange(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun cancelBasePkDialog(event: LiveEvent.CancelPkDialogEvent){
            listener?.cancelBasePkDialog(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun refreshRoomObj(event: LiveEvent.RefreshRoomInfoEvent){
            listener?.refreshRoomObj(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun changeBanSpeakStatus(event: LiveEvent.BanSpeakStatusEvent){
            listener?.changeBanSpeakStatus(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun roomInfoChanged(event: LiveEvent.RoomInfoChangedEvent){
            listener?.roomInfoChanged(event)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun changeModeEvent(event: LiveEvent.ChangeRoomModeEvent){
            listener?.changeModeEvent(event)
        }

        /**
         * The subscriber is named refreshRoomByUser but forwards to the listener's
         * refreshRoomByUsers.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun refreshRoomByUser(event: LiveEvent.RefreshRoomInfoByUserEvent){
            listener?.refreshRoomByUsers(event)
        }


    }
