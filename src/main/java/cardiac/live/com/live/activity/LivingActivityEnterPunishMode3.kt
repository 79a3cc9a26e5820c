/*
 * Sets up the PK progress view once the punish state is known, as a one-argument callback. For an
 * anchor, an argument of 1 shows a cancel label and wires its tap to cancelPunishment, while any
 * other value clears the label. Non-anchors keep the label unchanged. Every call then shows the
 * punish drawable.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.live.R
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.testwheel.CustomPkView

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class LivingActivityEnterPunishMode3(
        private val activity: LivingActivity, private val pkBean: Ref.ObjectRef<TransportPkBean>)
        : Lambda<Unit>(1), Function1<Int, Unit> {
        override fun invoke(i: Int) {
                //主播可以取消惩罚
                if (LiveUtils.isAnchor(activity.mLiveRoomInfo?.roomRole)) {
                        if (i == 1) {
                                activity.findViewById<CustomPkView>(R.id.mLivePkProcessView)
                                    .setCancelText("取消惩罚")
                                // The tap handler reads pkBean only when tapped, so it cancels the
                                // competition id current at that moment.
                                activity.findViewById<CustomPkView>(R.id.mLivePkProcessView).setMCancelPkCall {
                                        activity.cancelPunishment(pkBean.element.liveVideoCompetitionId)
                                }
                        } else {
                                activity.findViewById<CustomPkView>(R.id.mLivePkProcessView).setCancelText("")
                        }
                }
                // This runs whatever the role and the argument, so viewers also see the punish
                // drawable.
                activity.findViewById<CustomPkView>(R.id.mLivePkProcessView).showPunishDrawable()
        }
}
