/*
 * Backs a four-tab pager whose page titles come from tags. getItem creates a fragment by
 * reflection from mFragmentClasses at the requested index. It caches the fragment in mMaps, so
 * later calls for that position return the same instance. getFragments exposes this cache.
 */
package cardiac.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cardiac.live.bean.MakeFriendTagBean
import cardiac.live.com.circle.follow.fragment.CircleDynamicRootFragment
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.userprofile.fragment.ChatConversationRootFragment
import cardiac.live.makefriends.fragment.MainLoveContainerFragment
import cardiac.live.mine.MainMaleContainerFragment

class MakeFriendsPagerAdapter(fragmentManager: FragmentManager, tags: List<MakeFriendTagBean>?) : FragmentStatePagerAdapter(fragmentManager) {
    var tags: List<MakeFriendTagBean>? = null

    init {
        this.tags = tags
    }

    private val mFragmentClasses: Array<Class<out BaseFragment>>

    var mMaps: HashMap<Int, Fragment> = HashMap()

    init {
        mFragmentClasses = arrayOf(
                MainLoveContainerFragment::class.java,
                MainMaleContainerFragment::class.java,
                CircleDynamicRootFragment::class.java,
                ChatConversationRootFragment::class.java
        )
    }

    /**
     * Returns the live map rather than a copy, so it only holds positions that getItem has already
     * created.
     */
    fun getFragments() = mMaps

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = mMaps[position]
        if (fragment == null) {
            // newInstance needs a public no-argument constructor on each class, and position must
            // be below 4, the length of the array.
            fragment = mFragmentClasses[position].newInstance()
            mMaps[position] = fragment
        }
        return fragment!!
    }

    /**
     * tags must be non-null and must not list more than the four fragment classes, or getItem
     * fails on an index past the array.
     */
    override fun getCount(): Int {
        return tags!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tags!![position].name
    }
}
