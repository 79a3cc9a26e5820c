/*
 * Declares what a voice or video call screen supplies to its presenter: the hosting activity,
 * local and remote surfaces, background view, gift layout, media engine resolver and cost
 * provider. It also lets the presenter show processing, status and waiting views as the call
 * changes. Status codes come from MaleStatusEnum through default methods, so implementers inherit
 * them unless they override. An extension property at the end exposes getVideoBackgroundView() as
 * videoBackgroundView.
 */
package cardiac.live.mvp.presenter

import android.view.View

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.bean.TypeTokenBean
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum
import cardiac.live.module.provider.IMaleMediaQnEngineResolver
import cardiac.live.module.provider.IMediaCostRequestProvider

import com.zhangyf.gift.RewardLayout

interface IMaleVideoView : IView {
    fun addProcessingView(it: MineMemberInfoBean.DataBean?, mIsReceiver: Boolean)
    fun addStatusView(isReceiver: Boolean, status: Int, mMemberInfo: MineMemberInfoBean.DataBean?)
    fun agreeStatus(type: Int)
    fun assertTypeIsCorrect(type: Int?): Boolean
    fun createMediaEngineResolver(): IMaleMediaQnEngineResolver?
    fun createMediaProvider(): IMediaCostRequestProvider?
    fun displayDetail(it: MineMemberInfoBean.DataBean?)
    /**
     * Defaults to a no-op. Implementers override it only when they need to act.
     */
    fun finishActivity() {}
    /**
     * Each status getter with a body returns the matching MaleStatusEnum value by default.
     * Overriding one changes the code reported for that state.
     */
    fun getAgreeStatus(): Int = MaleStatusEnum.AGREE_MEDIA.value
    fun getAttributes(): TransportAttributesBean
    fun getCallingStatus(): Int = MaleStatusEnum.IS_CALLING.value
    fun getCancelImdatelyStatus(): Int = MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value
    fun getCancelStatus(): Int = MaleStatusEnum.CANCEL_MEDIA.value
    fun getContext(): BaseActivity<*>
    fun getGiftLayout(): RewardLayout?
    fun getLocalSurface(): Any?
    fun getRefuseStatus(): Int = MaleStatusEnum.REFUSE_MEDIA.value
    fun getRemoteSurface(): Any?
    fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean
    fun getVideoBackgroundView(): View?
    fun getXdType(): Int
    fun hideVoiceHint()
    fun hideWaitingView()
    /**
     * Defaults to true. An implementer returns false to report that no socket connection is
     * needed.
     */
    fun isNeedConnectedSocket(): Boolean = true
    fun isVideo(): Boolean
    /**
     * Defaults to a no-op, so screens that ignore the remote camera state need not implement it.
     */
    fun remoteCameraStatusChange(status:Int) {}
}

/** The view behind the video (the blurred avatar), for callers that read it as a property. */
val IMaleVideoView.videoBackgroundView: View? get() = getVideoBackgroundView()
