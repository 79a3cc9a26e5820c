/*
 * A shared callback for an anchor's finish result that ignores the data it gets, null or not, and
 * does nothing.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

import kotlin.jvm.internal.Lambda

internal object LivingActivityListenAnchorLeave1 : Lambda<Unit>(1), Function1<AnchorFinishResultBean.DataBean?, Unit> {
    override fun invoke(it: AnchorFinishResultBean.DataBean?) {
    }
}
