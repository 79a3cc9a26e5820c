package cardiac.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cardiac.live.firstpage.fragment.NearByEntertainmentFragment

class MainFristPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager
) {
    var classes= listOf(
        NearByEntertainmentFragment::class.java)

    val  fragmentMaps= hashMapOf<String, Fragment>()


    /**
     * Each call makes a new instance and stores it in fragmentMaps under its class name, replacing
     * any earlier entry.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = classes[position].newInstance()
        fragmentMaps[classes[position].name] = fragment
        return fragment
    }

    override fun getCount(): Int {
        return classes.size
    }
}
