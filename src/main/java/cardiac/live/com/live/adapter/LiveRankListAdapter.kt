/*
 * Shows a contribution ranking in a RecyclerView. Each row gets the member's avatar, nickname,
 * totalThrob as contribution value, one-based rank and full level info.
 */
package cardiac.live.com.live.adapter

import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.RankListBean
import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.CustomLogicView

import de.hdodenhof.circleimageview.CircleImageView

class LiveRankListAdapter(layoutId: Int, list: MutableList<RankListBean.DataBean.ListBean>) :
    AbsRecycleAdapter<RankListBean.DataBean.ListBean, RankHolder>(layoutId,
                                                                  list) {

    override fun convert(helper: RankHolder?, item: RankListBean.DataBean.ListBean?) {

        ImageUtil.loadImage(item!!.fullHeadPortraitUrl,
                            helper!!.containerView!!.findViewById<CircleImageView>(R.id.mRankAvatar))
        helper.containerView!!.findViewById<TextView>(R.id.mRankName).text = item.nickname
        // totalThrob is inserted unformatted between the fixed label text and the coin unit.
        helper.containerView!!.findViewById<TextView>(R.id.mRankContribution).text =
                "贡献值: ${item.totalThrob}心动币"
        // The rank comes from the item's index in mData, not the holder's position. Index 0 shows
        // 1, and equal items share the first match's rank.
        val indexOf = mData.indexOf(item)
        helper.containerView!!.findViewById<TextView>(R.id.mRankNum).text = "${indexOf + 1}"

        helper.containerView!!.findViewById<CustomLogicView>(R.id.mRankLogicView).displayInfo(item.userCommonVo,
                                                                                             CustomLogicView.SHOWLEVEL.ALL)
    }
}
