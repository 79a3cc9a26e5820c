/*
 * Reuses OnlineUserView with the guard-list layout and list id, passing false as the base flag,
 * and hides the adapter's numbering after the base recycler setup.
 */
package cardiac.live.com.live.view

import android.content.Context

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean

class OnlineGuardView(
        context: Context,
        type:Int,
        mLivingJoinRoomBean: LiveJoinRoomBean.DataBean?
        ) : OnlineUserView(context,type, mLivingJoinRoomBean,false) {

    override fun getLayoutId(): Int = R.layout.live_online_guard
    override fun getViewId(): Int = R.id.mLiveGuardList

    override fun initRecycle(roomBean: LiveJoinRoomBean.DataBean?) {
        super.initRecycle(roomBean)
        mAdapter?.isNeedNumber = false
    }
}
