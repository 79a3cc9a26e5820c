/*
 * Collected-music adapter: once a collect-status change succeeds, the item is removed from the
 * list and the whole list is redrawn.
 */
package cardiac.live.com.shortvideo.adapter

import cardiac.live.com.shortvideo.bean.SVMusicBean

class SvMusicCollectAdapter(layoutId: Int, list: List<SVMusicBean.DataBean.SVMusicListBean>) : SVMusicRecommondRecycleAdapter(layoutId, list) {

    override fun changeCollectStatusSuccess(item: SVMusicBean.DataBean.SVMusicListBean) {
        mData.remove(item)
        notifyDataSetChanged()
    }

}
