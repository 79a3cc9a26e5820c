/*
 * RecyclerView counterpart of the category grid: each row binds a category name and picture, and
 * getItemCount caps the list at ten rows with no view-all tile.
 */
package cardiac.live.com.shortvideo.adapter

import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.SVMusicTypeBean

import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SVMucinFunctionRecycleAdapter(layoutId: Int, list: MutableList<SVMusicTypeBean.DataBean.ListBean>?) : AbsRecycleAdapter<SVMusicTypeBean.DataBean.ListBean, BaseViewHolder>(layoutId, list), BindNetAdapter {
    override fun convert(view: BaseViewHolder?, item: SVMusicTypeBean.DataBean.ListBean?) {

        mData.indexOf(item)

        val mItemFunction = view!!.getView<TextView>(R.id.mItemFunction)
        val mItemFuncImage = view.getView<ImageView>(R.id.mItemFuncImage)


        mItemFunction.text = item?.classifyName
        ImageUtil.loadImage(item?.fullClassifyPictureUrl, mItemFuncImage)
    }


    /**
     * Items past the tenth stay in mData but are never bound; with 15 categories, only indices 0–9
     * appear.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        if (count > 10) {
            return 10
        }
        return count
    }

    /**
     * Called through BindNetAdapter, and redraws every row rather than only a changed range.
     */
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

}
