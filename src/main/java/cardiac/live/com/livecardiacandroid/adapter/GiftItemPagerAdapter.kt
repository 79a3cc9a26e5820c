/*
 * Builds one GiftItemFragment per page and passes each the gift list stored for its position in
 * pageMap, under the key "list". The page count is the map's size, so keys are read as positions 0
 * to size - 1. A position with no entry passes a null list.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.bean.GiftItemBean
import cardiac.live.com.livecardiacandroid.fragment.GiftItemFragment

import java.util.ArrayList
import java.util.HashMap

class GiftItemPagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {
    /**
     * Filled by the caller with each page's gifts before the pager asks for items.
     */
    var pageMap: HashMap<Int, ArrayList<GiftItemBean>> = HashMap()
    override fun getItem(position: Int): Fragment {
        val giftItemFragment = GiftItemFragment()
        val bundle = Bundle()
        bundle.putSerializable("list", pageMap[position])
        giftItemFragment.arguments = bundle
        return giftItemFragment
    }

    override fun getCount(): Int = pageMap.size
}
