/*
 * Fills a search-result row for a live room with its cover, category label, room name, viewer
 * count and live or resting label. The BaseRecycleAapter base calls convert for each item, and
 * each child view is fetched by id through BaseViewHolder.getView.
 */
package cardiac.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.live.bean.LiveListBean
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchLiveListAdapter(layoutId: Int, list: List<LiveListBean.DataBean.ListBean>) :
    BaseRecycleAapter<LiveListBean.DataBean.ListBean>(layoutId, list) {
    override fun convert(helper: BaseViewHolder?, item: LiveListBean.DataBean.ListBean?) {
        val fullCoverImageUrl = item!!.fullCoverImageUrl
        ImageUtil.loadImage(fullCoverImageUrl, helper!!.getView<ImageView>(R.id.mLiveCover))

        val mLiveLabelName = helper.getView<TextView>(R.id.mLiveLabelName)
        val mLiveContent = helper.getView<TextView>(R.id.mLiveContent)
        val mLiveListHot = helper.getView<TextView>(R.id.mLiveListHot)
        val mLiveOnlineStatus = helper.getView<TextView>(R.id.mLiveOnlineStatus)

        // With no category name the label becomes INVISIBLE rather than GONE, so the room name
        // keeps its position. The text is still assigned on the next line.
        if (item.videoClassifyName.isNullOrEmpty()) {
            mLiveLabelName.visibility = View.INVISIBLE
        } else {
            mLiveLabelName.visibility = View.VISIBLE
        }
        mLiveLabelName.text = item.videoClassifyName

        mLiveContent.text = item.roomName

        // The count is formatted by the intToWStr extension and shown only when above zero. For
        // example, 0 makes the view GONE, so its space collapses.
        mLiveListHot.text = item.onlineNumber.intToWStr()
        if (item.onlineNumber > 0) {
            mLiveListHot.visibility = View.VISIBLE
        } else {
            mLiveListHot.visibility = View.GONE
        }

        // Only isOnline equal to 2 shows the live text; any other value, such as 1, shows the
        // resting text.
        if (item.isOnline == 2) {
            mLiveOnlineStatus.text = "直播中"
        } else {
            mLiveOnlineStatus.text = "休息中"
        }
    }
}
