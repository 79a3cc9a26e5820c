/*
 * Supplies the fragments for a pager whose page count is the number of tags.
 */
package cardiac.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.bean.MainItemBean
import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.live.fragment.LiveLabelFragment
import cardiac.live.live.fragment.ShortVideoLabelFragment

class LiveVideoPagerAdapter(fragmentManager: FragmentManager, var tags: List<MainItemBean>?) : BaseFragmentPagerAdapter(
    fragmentManager
) {
    /**
     * Page 0 is the live label page; every later position gets a new short video label page.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            LiveLabelFragment()
        } else {
            ShortVideoLabelFragment()
        }

    }

    /**
     * Throws when tags is null.
     */
    override fun getCount(): Int {
        return tags!!.size
    }
}
