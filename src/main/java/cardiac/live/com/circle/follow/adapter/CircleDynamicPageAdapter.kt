/*
 * Supplies three view-pager pages, each a new CircleNearByFragment whose argument bundle carries
 * an integer under the key "type". The page count comes from classes, but titles come from the
 * tags list passed in, so tags must be non-null and hold at least three entries. Each fragment
 * that getItem creates is also recorded in mFragments by its position.
 */
package cardiac.live.com.circle.follow.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.circle.follow.bean.CustomCircleTagBean
import cardiac.live.com.circle.follow.fragment.CircleNearByFragment
import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter

class CircleDynamicPageAdapter(fragmentManager: FragmentManager, var tags: MutableList<CustomCircleTagBean>?) : BaseFragmentPagerAdapter(fragmentManager) {
    val classes = listOf(CircleNearByFragment::class.java, CircleNearByFragment::class.java, CircleNearByFragment::class.java)
    /**
     * Read by page position: page 0 gets type 3, page 1 type 1 and page 2 type 2.
     */
    var typeClasses = arrayOf(3, 1, 2)
    var mFragments = HashMap<Int, Fragment>()
    override fun getItem(position: Int): Fragment {
        var bundle = Bundle()
        bundle.putInt("type", typeClasses[position])
        var newInstance = classes[position].newInstance()
        newInstance.arguments = bundle
        // A later call for the same position replaces the stored fragment.
        mFragments[position] = newInstance as Fragment
        return newInstance

    }

    override fun getCount(): Int {
        return classes.size

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Throws if tags is null or shorter than the page count.
        return tags!![position]?.name
    }


}
