/*
 * Binds short-video items into one of four item layouts, showing cover, avatar, cleaned-up text,
 * nickname and heat count. The list asks getItemViewType for each position first; it picks a
 * layout type once per dynamicVideoId, stores it in mLayoutMaps and remembers it in
 * mLastRandomType. onCreateViewHolder then inflates the layout for that type, and convert fills
 * the views and sets a click listener. Both maps survive across calls, so the layout a video gets
 * depends on the order in which videos are first asked for.
 */
package cardiac.live.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.bean.ShortVideoLayoutBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R
import cardiac.live.com.shortvideo.bean.ShortVideoBean

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Random
import kotlin.math.abs

/**
 * layoutId goes only to the base class; onCreateViewHolder is overridden and picks the layout from
 * the view type instead.
 */
class ShortVideoListAdapter constructor(layoutId:Int,list:MutableList<ShortVideoBean.DataBean.ListBean>):BaseRecycleAapter<ShortVideoBean.DataBean.ListBean>(layoutId,list) {
    // item view types, one per item layout
    val  SHORT_VIDEO_LAYOUT_1 = 0x01
    val  SHORT_VIDEO_LAYOUT_2 = 0x02
    val  SHORT_VIDEO_LAYOUT_3 = 0x03
    val  SHORT_VIDEO_LAYOUT_4 = 0x04

    /**
     * Holds dynamicVideoId → chosen type, so a video keeps its layout when it is rebound or
     * scrolled back into view; videos with the same id share one entry.
     */
    var mLayoutMaps:HashMap<String,Int> = HashMap()
    /**
     * Starts at type 1, so the first new video can only get type 3 or 4 (|3-1| and |4-1| are both
     * at least 2).
     */
    var mLastRandomType = SHORT_VIDEO_LAYOUT_1
    /**
     * Index i holds type i+1, which lets a type minus 1 serve as its index; getItemViewType reads
     * only the type, not the second number.
     */
    var mDiffers = arrayOf(
            ShortVideoLayoutBean(SHORT_VIDEO_LAYOUT_1,15),
            ShortVideoLayoutBean(SHORT_VIDEO_LAYOUT_2,30),
            ShortVideoLayoutBean(SHORT_VIDEO_LAYOUT_3,45),
            ShortVideoLayoutBean(SHORT_VIDEO_LAYOUT_4,60))
    override fun convert(helper: BaseViewHolder?, item: ShortVideoBean.DataBean.ListBean?) {
        helper?.getView<View>(R.id.mShortVideoCoverContainer)

        // The !! operators throw if the adapter passes a null item or holder.
        ImageUtil.loadImage(item!!.firstPageUrl,helper!!.getView<ImageView>(R.id.mShortVideoCover))
        ImageUtil.loadImage(item.headPortraitUrl,helper.getView<ImageView>(R.id.mShortVideoAvatar))
        var contentStr = item.content
        // Newlines and spaces are removed only when there is text, e.g. "hi there\n" becomes
        // "hithere"; null or empty content reaches excludeNull unchanged.
        if(!TextUtils.isEmpty(contentStr)){
            contentStr = contentStr!!.replace("\n","",true)
            contentStr = contentStr.replace(" ","",true)
        }
        helper.getView<TextView>(R.id.mShortVideoContent).excludeNull(contentStr)
        helper.getView<TextView>(R.id.mShortVideoNickName).excludeNull(item.nickname)
        helper.getView<TextView>(R.id.mShortVideoHot).text =  "${intToWStr(item.heatNum)}"
        helper.convertView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The position is looked up at click time through indexOf (first equal element),
                // so it follows later changes to mData; the 0 applies only when mData is null.
                val index = mData?.indexOf(item)?:0
                onItemClickListener?.onItemClick(this@ShortVideoListAdapter,helper?.convertView,index)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than 1–4 falls back to the first layout.
        val view= if (viewType == SHORT_VIDEO_LAYOUT_1)
            View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_short_video_1, null)
                else if (viewType == SHORT_VIDEO_LAYOUT_2)
                    View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_short_video_2, null)
                    else if (viewType == SHORT_VIDEO_LAYOUT_3)
                View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_short_video_3, null)
            else if (viewType == SHORT_VIDEO_LAYOUT_4)
            View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_short_video_4, null)
            else
                View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_short_video_1, null)
        return BaseViewHolder(view)
    }


    // each video gets a random layout once, kept apart from the previously chosen one
    override fun getItemViewType(position: Int): Int {
        val targetModel = mData[position]
        // A cached type is returned at once, with no draw and no change to mLastRandomType.
        var innerLayoutId = mLayoutMaps[targetModel.dynamicVideoId]
        if(innerLayoutId == null){
            var random = mLastRandomType - 1
            // random is an index into mDiffers (0..3); its type is compared with mLastRandomType,
            // and the loop ends once they differ by at least 2. The seed is the last type's own
            // index, so at least one random draw is always made.
            while ( abs(mDiffers[random].type - mLastRandomType) < 2){
                random = Random().nextInt(4)
            }
            // Worked case: with last type 2, only type 4 is far enough (|4-2| = 2), so the next
            // new video gets 4; after 4, either 1 or 2 can follow.
            innerLayoutId = mDiffers[random].type
            mLayoutMaps[targetModel.dynamicVideoId] = innerLayoutId
            mLastRandomType = innerLayoutId

        }
        return innerLayoutId
    }
}
