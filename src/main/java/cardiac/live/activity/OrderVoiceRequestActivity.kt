/*
 * Fills in the order-specific values for the voice request flow of MaleVoiceRequestActivity: its
 * cost provider from the router, transport type 21, and the agree, refuse, cancel and calling
 * status codes. getTypeToken reads room, stream, subtype and member from a message's orderBean.
 * onNewIntent turns a newly delivered request into such a message for the presenter. Type 21 is
 * repeated in onNewIntent, cancelWhenCalling, assertTypeIsCorrect and getXdType, so changing it
 * means changing all four.
 */
package cardiac.live.activity

import android.content.Intent

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.bean.TypeTokenBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum
import cardiac.live.com.userprofile.mvp.model.OrderStatusEnum
import cardiac.live.module.provider.IMediaCostRequestProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.UUID

@Route(path = "/main/orderVoice")
class OrderVoiceRequestActivity : MaleVoiceRequestActivity() {
    override fun createMediaProvider(): IMediaCostRequestProvider? {
        // The nullable cast yields null when navigation returns null and throws if it returns any
        // other type.
        return ARouter.getInstance().build("/mainService/orderMedia").navigation() as IMediaCostRequestProvider?
    }

    override fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean {
        // Each field is null when rootObj or its orderBean is null.
        return TypeTokenBean(
                rootObj?.orderBean?.roomId,
                rootObj?.orderBean?.streamId,
                rootObj?.orderBean?.xdSubType,
                rootObj?.orderBean?.memberId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val str = intent?.getStringExtra("dataStr")
        val bean = GsonUtil.toJsonObject(str, TransportAttributesBean::class.java)
        val memberId = bean.memberId
        // The presenter gets a locally built message: a fresh random UUID as id, the memberId
        // parsed from the dataStr JSON and the calling subtype, under type 21.
        val rootObj = TransportMsgRootObj()
        rootObj.id = UUID.randomUUID().toString()
        val info = TransportOrderInfo()
        info.memberId = bean.memberId
        info.xdSubType = MaleStatusEnum.IS_CALLING.value
        rootObj.orderBean = info
        rootObj.xdType = 21
        mPresenter?.onNewIntent(memberId, rootObj)
    }

    override fun assertTypeIsCorrect(type: Int?): Boolean {
        return type == 21
    }

    override fun cancelWhenCalling() {
        // The local message is stored and the cancel command sent before finishActivity closes the
        // screen.
        mPresenter?.saveLocalMsgToDataBase()
        mPresenter?.sendCancelCmdMsg(21, OrderStatusEnum.CANCEL_VOICE.value)
        finishActivity()
    }

    /**
    同意语音请求
     */
    override fun getAgreeStatus(): Int {
        return OrderStatusEnum.AGREE_VOICE.value
    }

    /**
     *   拒绝语音请求
     */
    override fun getRefuseStatus(): Int {
        return OrderStatusEnum.REFUSE_VOICE.value
    }

    override fun getCancelImdatelyStatus(): Int {
        return OrderStatusEnum.CANCEL_VOICE.value;
    }

    override fun getCallingStatus(): Int {
        return MaleStatusEnum.IS_CALLING.value
    }

    override fun getCancelStatus(): Int {
        return -1
    }

    override fun getXdType(): Int {
        return 21
    }
    override fun isNeedConnectedSocket():Boolean{
        return false
    }
}
