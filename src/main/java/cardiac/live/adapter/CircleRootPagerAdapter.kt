/*
 * Builds each page by creating, through reflection, the fragment class stored at that index in
 * mClass.
 */
package cardiac.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter

class CircleRootPagerAdapter(
    fragmentManager: FragmentManager
) : BaseFragmentPagerAdapter(fragmentManager) {

    /**
     * Must be set before the pager asks for count or items; a null list or entry throws, and each
     * class needs a public no-argument constructor.
     */
    var mClass: List<Class<*>?>? = null

    override fun getItem(position: Int): Fragment {
        val fragmentClass = mClass!![position]!!
        return fragmentClass.newInstance() as Fragment
    }

    override fun getCount(): Int {
        return mClass!!.size
    }

}
