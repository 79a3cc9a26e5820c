/*
 * Binds finished live videos into RecyclerView rows. Each row loads its cover image from
 * fullCoverImageUrl into mLiveCover.
 */
package cardiac.live.com.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveFinishListAdapter(layoutId: Int, list: List<AnchorFinishResultBean.DataBean.LiveVideoVoListBean>) :
    BaseRecycleAapter<AnchorFinishResultBean.DataBean.LiveVideoVoListBean>(layoutId, list) {

    override fun convert(helper: BaseViewHolder?, item: AnchorFinishResultBean.DataBean.LiveVideoVoListBean?) {
        ImageUtil.loadImage(item!!.fullCoverImageUrl, helper!!.getView<ImageView>(R.id.mLiveCover))

        val liveStatus = helper.getView<TextView>(R.id.mLiveFinishStatus)
        // The status label is hidden on every bind, whatever the item holds. No row of this list
        // ever shows it.
        liveStatus.visibility = View.GONE
    }
}
