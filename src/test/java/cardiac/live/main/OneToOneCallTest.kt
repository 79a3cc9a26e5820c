package cardiac.live.main

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import cardiac.live.activity.MaleVideoRequestActivity
import cardiac.live.activity.OrderVoiceRequestActivity
import cardiac.live.activity.SingleVoiceRequestActivity
import cardiac.live.backend.StandIn
import cardiac.live.bean.TransportAttributesBean
import cardiac.live.com.circle.descendants
import cardiac.live.com.circle.textOf
import cardiac.live.com.live.module.zgote.ZGVideoCommunicationHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TransportChat1v1Bean
import cardiac.live.com.livecardiacandroid.bean.TransportMaleBean
import cardiac.live.com.livecardiacandroid.bean.TransportMemberBean
import cardiac.live.com.livecardiacandroid.bean.TransportMemberGiftBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.activity.UserRechargeActivity
import cardiac.live.module.provider.IMediaRouteProvider
import cardiac.live.testing.app
import cardiac.live.testing.awaitSent
import cardiac.live.testing.idleUntil
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import cardiac.live.testing.sent
import cardiac.live.testing.startNext
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zego.zegoliveroom.entity.ZegoStreamInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** 1v1 paid calls: the caller waits, the receiver answers, the call runs and is billed, either side hangs up. */
@RunWith(RobolectricTestRunner::class)
class OneToOneCallTest {

    /** A call with the peer: their profile, the phone, the ringtone and the chat through which it is asked. */
    private fun callWith(peer: String) {
        StandIn.answer("GET", "appapi/info/other/detail/{id}", ok(json("nickname" to "Peer $peer")))
        // a locked phone, which the call screen shows over (Robolectric's keyguard takes the screen's null callback only when locked)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // the ringtone plays (Robolectric's player needs to be told what a sound is)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // the chat with the peer, through which the call was asked
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("hi", "xd1686666$peer"))
    }

    /** Opens a call screen the way the route provider does: its route with the call's attributes as "dataStr". */
    private fun call(path: String, orderId: String, peer: String, receiver: Boolean): Activity {
        callWith(peer)
        val attributes = GsonUtil.toJsonStr(TransportAttributesBean(orderId, peer, "g-$peer", receiver, null))
        return openRoute(path) { withString("dataStr", attributes) }
    }

    /** An IM command from the peer, as the IM listener hands it to the app. */
    private fun peerSends(root: TransportMsgRootObj) {
        val message = EMMessage.createSendMessage(EMMessage.Type.CMD).apply { addBody(EMCmdMessageBody(GsonUtil.toJsonStr(root))) }
        ApplicationDelegate.delegateInstance!!.receiveCmdMsgs(listOf(message))
    }

    /** The peer's invite as the IM service hands it to the app: a chat message carrying the call's command object. */
    private fun peerInvites(root: TransportMsgRootObj) {
        val message = EMMessage.createTxtSendMessage("  ", "xd1686666u2").apply { setAttribute("handMsgType", 2); setAttribute("cmdObj", GsonUtil.toJsonStr(root)) }
        ApplicationDelegate.delegateInstance!!.receiveNormalMsgs(listOf(message))
    }

    private fun male(subType: Int, inviter: String? = null) = TransportMsgRootObj().apply {
        xdType = 26
        maleGodBean = TransportMaleBean().apply { xdSubType = subType; roomId = "r1"; streamId = "s-peer"; inviterMemberId = inviter }
    }

    private fun single(subType: Int) = TransportMsgRootObj().apply {
        xdType = 28
        singleChatBean = TransportChat1v1Bean().apply { xdSubType = subType }
    }

    /** The peer's stream reaching the room (the RTC engine's stream-added report). */
    private fun peerJoins(added: Boolean = true) = ZGVideoCommunicationHelper.sharedInstance().onStreamUpdated(
        if (added) ZGVideoCommunicationHelper.STREAM_ADDED else ZGVideoCommunicationHelper.STREAM_DELETED,
        arrayOf(ZegoStreamInfo().apply { streamID = "s-peer" }), "r1")

    /** The call commands the app sends the peer over IM (each is cleared once delivered, so the looper goes one task at a time). */
    private fun commandSentTo(peer: String, bean: String, subType: Int): Boolean {
        fun sent() = EMClient.getInstance().chatManager().getConversation("xd1686666$peer")!!.allMessages
            .filter { it.getIntAttribute("handMsgType", 0) == 2 }
            .any { JSONObject(it.getStringAttribute("cmdObj", null)).optJSONObject(bean)?.optInt("xdSubType") == subType }
        repeat(200) { if (sent()) return true; shadowOf(Looper.getMainLooper()).runOneTask() }
        return sent()
    }

    @Test
    fun callerWaitsThePeerAcceptsAndTheCallIsBilledUntilHangUp() {
        fresh()
        val screen = call("/main/maleVideo", "o1", "u2", receiver = false) as MaleVideoRequestActivity
        assertTrue(idleUntil { screen.window.decorView.textOf(R.id.mOrderVoiceName) == "Peer u2" })
        assertEquals("正在等待对方接受邀请", screen.window.decorView.textOf(R.id.mOrderVoiceHint))
        assertTrue(screen.findViewById<View>(R.id.mCancelVoice).isShown)

        // the peer accepts: the caller joins the room and opens the billing socket, which bills the order
        peerSends(male(2))
        assertTrue(idleUntil { sent("GET", "appapi/male/god/billing/o1").isNotEmpty() })
        assertEquals("o1", awaitSent("PUT", "appapi/male/god/get/male/god/computational/costs").getQueryParameter("orderId"))

        // the peer's stream arrives: the in-call view with its timer and controls
        peerJoins()
        assertTrue(idleUntil { screen.window.decorView.textOf(R.id.mOrderVoiceTime) == "00:01" })
        assertEquals("正在热聊中", screen.window.decorView.textOf(R.id.mOrderVoiceHint))
        screen.findViewById<View>(R.id.mOrderVoiceMuteVoice).performClick()
        screen.findViewById<View>(R.id.mOrderVoiceMuteLoud).performClick()
        screen.findViewById<View>(R.id.mOrderVoiceMuteVideo).performClick()
        val presenter = screen.mPresenter!!
        assertEquals(listOf(true, true, true), listOf(presenter.muteLocalAudioStatus, presenter.muteRemoteAudioStatus, presenter.muteVideoStatus))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mMaleLocalVideoSurface).visibility)

        // the peer's gift shows in the call's barrage; the peer's camera going off (the engine's report) shows the placeholder
        peerSends(TransportMsgRootObj().apply { xdType = 24; memberBean = TransportMemberBean().apply { xdSubType = 1
            memberGiftBean = TransportMemberGiftBean().apply { receiverMemberId = "me"; donorName = "Peer u2"; giftName = "玫瑰"; useNum = 1 } } })
        assertTrue(idleUntil { screen.findViewById<View>(R.id.mMaleGift).descendants().any { it is TextView && it.text.toString() == "送出 玫瑰" } })
        ZGVideoCommunicationHelper.sharedInstance().onRemoteCameraStatusUpdate("s-peer", 1, 0)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.mMaleRemoteVideoSurface, R.id.mVideoRequestBackground).map { screen.findViewById<View>(it).visibility })

        // hang up: the peer is told at once, the screen closes
        screen.findViewById<View>(R.id.mOrderVoiceCancel).performClick()
        assertTrue(commandSentTo("u2", "maleGodBean", 5))
        assertTrue(idleUntil { screen.isFinishing })
    }

    /** The callee accepts: the answer names the order with type 2, and once the peer joins the call runs. */
    private fun accepts(screen: Activity, path: String, orderId: String) {
        screen.findViewById<View>(R.id.mApprovalVoice).performClick()
        assertEquals(listOf(orderId, "2"), awaitSent("POST", path).let { listOf(it.getQueryParameter("orderId"), it.getQueryParameter("type")) })
        idleUntil(300) { false }
        peerJoins()
        assertTrue(idleUntil { screen.window.decorView.textOf(R.id.mOrderVoiceHint) == "正在热聊中" })
        assertTrue(screen.findViewById<View>(R.id.mOrderVoiceTime).isShown)
    }

    @Test
    fun receiverAcceptsAVoiceCallThatThePeerEnds() {
        fresh()
        StandIn.answer("POST", "appapi/single/chat/deal/result", ok(json("roomId" to "r1", "streamId" to "s-me")))
        val screen = call("/main/singleVoice1v1", "o2", "u3", receiver = true)
        assertTrue(idleUntil { screen.window.decorView.textOf(R.id.mOrderVoiceHint) == "邀请你语音通话..." })

        accepts(screen, "appapi/single/chat/deal/result", "o2")
        // the receiver bills nothing: the caller's socket does
        assertTrue(sent("GET", "appapi/single/chat/billing/o2").isEmpty())

        peerSends(single(5))
        assertEquals("通话被关闭", ShadowToast.getTextOfLatestToast())
        assertTrue(idleUntil { screen.isFinishing })
    }

    @Test
    fun receiverRefusesAnOrderVoiceCall() {
        fresh()
        val screen = call("/main/orderVoice", "u4", "u4", receiver = true)
        screen.findViewById<View>(R.id.mCancelVoice).performClick()
        awaitSent("GET", "appapi/member/skill/order/invite/voice/deal/u4/1")
        assertTrue(idleUntil { screen.isFinishing })
    }

    @Test
    fun aZeroBalanceCallOpensRecharge() {
        fresh()
        StandIn.answer("POST", "appapi/male/god/order", "{\"statusCode\":500,\"message\":\"心动币余额不足，请进行充值\"}")
        openRoute("/userinfo/recharge")  // any screen in front
        BusUtil.postEvent(CommonEvent.InviteMaleVideoEvent("u2", "g-u2", 2))
        assertEquals("g-u2", awaitSent("POST", "appapi/male/god/order").getQueryParameter("memberMaleGodId"))
        assertEquals(UserRechargeActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        assertEquals("心动币余额不足，请进行充值", ShadowToast.getTextOfLatestToast())
    }

    /** Rules of a call: refused, billing refused, the line busy, cancelled while waiting, the peer gone. */
    @Test
    fun aCallEndsWhenRefusedUnpaidCancelledOrLeft() {
        fresh()
        var screen = call("/main/maleVideo", "o5", "u5", receiver = false)
        peerSends(male(3))
        assertEquals("对方拒绝与你视频", ShadowToast.getTextOfLatestToast())
        assertTrue(idleUntil { screen.isFinishing })

        // billing refused mid-call (balance spent): the call ends
        StandIn.answer("PUT", "appapi/male/god/get/male/god/computational/costs", "{\"statusCode\":500,\"message\":\"金额不够，消费失败\"}")
        screen = call("/main/maleVideo", "o6", "u6", receiver = false)
        peerSends(male(2))
        awaitSent("PUT", "appapi/male/god/get/male/god/computational/costs")
        assertTrue(idleUntil { screen.isFinishing })

        // a second caller meanwhile hears the line is busy; cancelled while waiting: the order is cancelled
        screen = call("/main/maleVideo", "o7", "u7", receiver = false)
        (ARouter.getInstance().build("/mainService/mainRoute").navigation() as IMediaRouteProvider)
            .routeToMediaActivity("/main/maleVideo", TransportAttributesBean("o8", "u8", "g-u8", true, null), true)
        assertTrue(commandSentTo("u8", "maleGodBean", 1))
        assertEquals(null, nextStartedActivity(300))
        screen.findViewById<View>(R.id.mCancelVoice).performClick()
        assertEquals("o7", awaitSent("POST", "appapi/male/god/invite/chat/cancel").getQueryParameter("orderId"))
        assertTrue(idleUntil { screen.isFinishing })

        // the peer's stream goes: the call ends
        StandIn.answer("POST", "appapi/male/god/deal/result", ok(json("roomId" to "r1", "streamId" to "s-me")))
        screen = call("/main/maleVideo", "o9", "u9", receiver = true)
        screen.findViewById<View>(R.id.mApprovalVoice).performClick()
        awaitSent("POST", "appapi/male/god/deal/result")
        idleUntil(300) { false }
        peerJoins()
        assertTrue(idleUntil { screen.findViewById<View>(R.id.mOrderVoiceTime)?.isShown == true })
        peerJoins(added = false)
        assertTrue(idleUntil { screen.isFinishing })
        assertFalse(sent("GET", "appapi/male/god/billing/o9").isNotEmpty())
    }

    /** An invite received while the main screen shows opens the callee's page for its order; accepting joins the call. */
    @Test
    fun anInviteOpensTheCalleesPageWhichAccepts() {
        fresh()
        locate()
        openRoute("/main/mainActivity")
        callWith("u2")
        StandIn.answer("POST", "appapi/male/god/deal/result", ok(json("roomId" to "r1", "streamId" to "s-me")))
        peerInvites(male(1, "u2").apply { maleGodBean.orderId = "o10"; maleGodBean.mediaType = 2 })
        val screen = startNext() as MaleVideoRequestActivity
        assertEquals("o10", screen.mPresenter!!.orderId)
        assertTrue(idleUntil { screen.window.decorView.textOf(R.id.mOrderVoiceHint) == "邀请你视频通话..." })

        accepts(screen, "appapi/male/god/deal/result", "o10")
    }

    @Test
    fun anInvitedCalleeRefuses() {
        fresh()
        locate()
        openRoute("/main/mainActivity")
        callWith("u3")
        peerSends(single(1).apply { singleChatBean.orderId = "o11"; singleChatBean.inviterMemberId = "u3" })
        val screen = startNext() as SingleVoiceRequestActivity
        screen.findViewById<View>(R.id.mCancelVoice).performClick()
        assertEquals(listOf("o11", "1"), awaitSent("POST", "appapi/single/chat/deal/result").let { listOf(it.getQueryParameter("orderId"), it.getQueryParameter("type")) })
        assertTrue(idleUntil { screen.isFinishing })
    }

    /** Only another member's invite opens a page (the busy reply to one's own call names oneself); a skill order's names its inviter. */
    @Test
    fun onlyAnotherMembersInviteOpensAPage() {
        fresh()
        locate()
        openRoute("/main/mainActivity")
        callWith("u4")
        peerInvites(male(1, "me"))
        assertEquals(null, nextStartedActivity(300))

        peerSends(TransportMsgRootObj().apply { xdType = 21; orderBean = TransportOrderInfo().apply { xdSubType = 1; memberId = "u4" } })
        val intent = nextStartedActivity()!!
        assertEquals(OrderVoiceRequestActivity::class.java.name, intent.component!!.className)
        assertEquals("u4", JSONObject(intent.getStringExtra("dataStr")!!).getString("orderId"))
    }
}
