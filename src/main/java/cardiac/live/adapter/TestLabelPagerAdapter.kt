/*
 * Builds one tab page per entry in tags. Each page is a new TestListFragment that gets the tag's
 * id under "classify_id", and the tab title is the tag's classifyName. Every method dereferences
 * tags with !!, so tags must be set before the pager asks for its count.
 */
package cardiac.live.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cardiac.live.com.live.bean.LiveCategoryBean
import cardiac.live.live.fragment.TestListFragment

class TestLabelPagerAdapter(fragmentManager: FragmentManager, var tags: List<LiveCategoryBean.DataBean>?):
        FragmentStatePagerAdapter(fragmentManager) {

    /**
     * The state adapter may call this again for a position whose fragment it destroyed, so the
     * arguments bundle alone must carry everything the page needs.
     */
    override fun getItem(position: Int): Fragment {
        val tagModel = tags!!.get(position)
        val tagFragment = TestListFragment()
        val bundle = Bundle()
        bundle.putString("classify_id",tagModel.id)
        tagFragment.arguments = bundle
        return tagFragment
    }

    /**
     * Throws if tags is null; an empty list gives a pager with no pages.
     */
    override fun getCount(): Int {
        return tags!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tags!!.get(position).classifyName;
    }
}
