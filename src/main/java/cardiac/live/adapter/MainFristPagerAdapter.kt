/*
 * Pages through fragments created by reflection from a fixed list of classes, one page per class,
 * and records each created fragment by its class name.
 */
package cardiac.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cardiac.live.circle.fragment.MainNearByDynamicFragment
import cardiac.live.firstpage.fragment.NearByEntertainmentFragment
import cardiac.live.firstpage.fragment.NearByPeopleFragment

class MainFristPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager
) {
    // the three tabs of FirstPageFragment.list: nearby dynamics, people, entertainment
    var classes= listOf(
        MainNearByDynamicFragment::class.java, NearByPeopleFragment::class.java,
        NearByEntertainmentFragment::class.java)

    /**
     * Maps each class name to the fragment most recently created for that class.
     */
    val  fragmentMaps= hashMapOf<String, Fragment>()


    override fun getItem(position: Int): Fragment {
        // Needs a public no-argument constructor, and builds a new instance on each call.
        val fragment = classes[position].newInstance()
        // If a page is created again, its entry is overwritten, so the map only holds the latest
        // instance.
        fragmentMaps[classes[position].name] = fragment
        return fragment
    }

    override fun getCount(): Int {
        return classes.size
    }
}
