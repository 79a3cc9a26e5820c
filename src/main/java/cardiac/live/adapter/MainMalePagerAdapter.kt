/*
 * Supplies the fragments for a three-tab pager. Positions 0 and 2 create a web fragment whose URL
 * is the godList page with the saved token and source 1 or 2, and position 1 creates a short-video
 * list with type 1. Each fragment is created fresh in getItem and recorded by position in
 * mFragments. The page count comes from the size of tags.
 */
package cardiac.live.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.fragment.CommonWebFragment
import cardiac.live.mine.MaleShortVideoListFragment

class MainMalePagerAdapter(fragmentManager: FragmentManager,
                           tags: MutableList<TagBean.DataBean>?)
    : BaseFragmentPagerAdapter(fragmentManager) {

    var tags: MutableList<TagBean.DataBean>? = null

    init {
        this.tags = tags
    }

    var mFragmentClasses: Array<Class<out BaseFragment>>
    var mFragments: HashMap<Int, Fragment?>

    init {

        mFragmentClasses = arrayOf(
                CommonWebFragment::class.java,
                MaleShortVideoListFragment::class.java,
                CommonWebFragment::class.java
        )
        mFragments = HashMap()

    }

    override fun getItem(position: Int): Fragment {

        var bundle: Bundle = Bundle()
        var fragment: Fragment? = null
        when (position) {
            0 -> {
                fragment = CommonWebFragment()
                // The token is read from shared preferences when the fragment is created, so the
                // URL keeps that value until getItem runs again. Example: source=1 here, source=2
                // at position 2.
                bundle.putString("web_url", NetConstant.webPrefix + "godList?token=" + sharePrefrences.getString("token", "") + "&source=1&hasandroid=1")
            }
            1 -> {
                fragment = MaleShortVideoListFragment()
                bundle.putInt("type", 1)
            }
            2 -> {
                fragment = CommonWebFragment()
                bundle.putString("web_url", NetConstant.webPrefix + "godList?token=" + sharePrefrences.getString("token", "") + "&source=2&hasandroid=1")
            }
        }
        // A later call for the same position replaces the stored entry. Any position above 2
        // leaves fragment null, so the double-bang below throws; tags must therefore hold at most
        // three entries.
        mFragments[position] = fragment
        fragment?.arguments = bundle
        return fragment!!
    }

    override fun getCount(): Int {
        // tags must be non-null before the pager asks for its count.
        return tags!!.size
    }
}
