/*
 * Builds one GiftPageFragment per entry in Constants.GIFT_TYPES, and the tab titles come from the
 * same list. Each fragment receives its type and the current module value as arguments. The
 * created fragments are kept by position in mFragments.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.constants.Constants
import cardiac.live.com.livecardiacandroid.fragment.GiftPageFragment

import java.util.HashMap

class GiftPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
    var mFragments: HashMap<Int, Fragment> = HashMap()
    var module: Int = 0
    override fun getItem(position: Int): Fragment {
        val giftPageFragment = GiftPageFragment()
        val bundle = Bundle()
        //类型 取值
        bundle.putInt("type", position + 1)
        // The value read here is whatever module holds when the pager creates the page, so it must
        // be set before then.
        bundle.putInt("module", module)
        giftPageFragment.arguments = bundle
        // A page created again overwrites the earlier entry, so the map holds the latest fragment
        // for each position.
        mFragments[position] = giftPageFragment
        return giftPageFragment
    }

    override fun getCount(): Int = Constants.GIFT_TYPES!!.size

    override fun getPageTitle(position: Int): CharSequence? = Constants.GIFT_TYPES!![position]
}
