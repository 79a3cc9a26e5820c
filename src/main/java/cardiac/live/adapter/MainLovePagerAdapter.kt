/*
 * Serves pages for a FragmentStatePagerAdapter whose count and titles come from tags. getItem
 * builds a fresh fragment from mFragmentClasses by position, passes a "type" argument, and records
 * it in mFragmentMaps.
 */
package cardiac.live.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cardiac.live.bean.MakeFriendTagBean
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.firstpage.fragment.NearByPeopleFragment
import cardiac.live.makefriends.fragment.MainLoveListFragment

import java.util.HashMap

class MainLovePagerAdapter(fragmentManager: FragmentManager, var tags: List<MakeFriendTagBean>?) : FragmentStatePagerAdapter(fragmentManager) {


    /**
     * Positions index this array, so tags must not hold more than three entries.
     */
    val mFragmentClasses = arrayOf<Class<out BaseFragment>>(
            MainLoveListFragment::class.java,
            MainLoveListFragment::class.java,
            NearByPeopleFragment::class.java
    )



    /**
     * Keyed by class, so pages 0 and 1, which share MainLoveListFragment, overwrite each other:
     * only the one created last is kept.
     */
    private var mFragmentMaps = HashMap<Class<out Any>, Fragment>()

    fun getFragmentMaps(): HashMap<Class<out Any>, Fragment> {
        return mFragmentMaps
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment = mFragmentClasses[position].newInstance()
        val bundle = Bundle()
        // Position 0 gives type 1, position 1 gives 2, and position 2 gives 0.
        bundle.putInt("type", when (position) {
            0 -> 1
            1 -> 2
            else -> 0
        })
        fragment.arguments = bundle
        mFragmentMaps.put(mFragmentClasses[position], fragment)
        return fragment
    }

    override fun getCount(): Int {
        // Throws if tags is null.
        return tags!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tags!![position].name
    }
}
