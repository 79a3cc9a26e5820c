/*
 * Callback for the anchor finish result that ignores its argument and does nothing.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

object RealQuitDirectlyBeanCallback : (AnchorFinishResultBean.DataBean?) -> Unit {
    override fun invoke(p1: AnchorFinishResultBean.DataBean?) {


    }
}
