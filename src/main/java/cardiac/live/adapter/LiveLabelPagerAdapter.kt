/*
 * Creates one LiveListFragment page per live category, passing the category id as the
 * "classify_id" argument and using classifyName as the tab title.
 */
package cardiac.live.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cardiac.live.com.live.bean.LiveCategoryBean
import cardiac.live.live.fragment.LiveListFragment

import java.lang.ref.WeakReference
import java.util.WeakHashMap

class LiveLabelPagerAdapter(
        fragmentManager: FragmentManager,
        var tags: MutableList<LiveCategoryBean.DataBean>?
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Records the last fragment created for each position; the weak references let fragments be
     * collected, so a lookup can find an empty reference.
     */
    var mFragments = WeakHashMap<Int, WeakReference<Fragment>>()

    override fun getItem(position: Int): Fragment {
        val bean = tags!![position]
        val fragment = LiveListFragment()
        val bundle = Bundle()
        bundle.putString("classify_id", bean.id)
        fragment.arguments = bundle
        mFragments[position] = WeakReference(fragment)
        return fragment
    }

    override fun getCount(): Int {
        // tags must be non-null before the pager queries it, or this throws.
        return tags!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tags!![position].classifyName
    }
}
