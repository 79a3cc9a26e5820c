/*
 * Supplies a pager with one music fragment per page, built by reflection from a fixed list of
 * fragment classes indexed by position. The page count comes from the tag list, not from that
 * class list. Each new fragment gets an empty Bundle as its arguments.
 */
package cardiac.live.com.shortvideo.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.shortvideo.bean.SVMusiceTagBean
import cardiac.live.com.shortvideo.fragment.SVLocalMusicListFragment
import cardiac.live.com.shortvideo.fragment.SVMusicCollectedListFragment
import cardiac.live.com.shortvideo.fragment.SVMusicHistoryListFragment
import cardiac.live.com.shortvideo.fragment.SVMusicRecommondFragment

/**
 * pager 适配器类
 */

class SVMusicTypePagerAdapter(fragmentManager: FragmentManager, var tags: List<SVMusiceTagBean>?) : BaseFragmentPagerAdapter(fragmentManager) {

    /**
     * The order here fixes the page order: position 0 is the recommend page, 1 the local list, 2
     * the collected list and 3 the history list.
     */
    var mClass : List<Class<out BaseFragment> > = listOf(
            SVMusicRecommondFragment::class.java,
            SVLocalMusicListFragment::class.java,//本地音乐
            SVMusicCollectedListFragment::class.java,
            SVMusicHistoryListFragment::class.java)

    override fun getItem(position: Int): Fragment {

        var clazz = mClass[position]

        // newInstance needs a no-argument constructor on each fragment class, or page creation
        // throws.
        var fragment = clazz.newInstance()
        var bundle = Bundle()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The number of pages is the number of tags, so tags must be non-null and hold at most as many
     * entries as mClass.
     */
    override fun getCount() = tags!!.size

}
