/*
 * Supplies one ShortVideoFragment page per tag, with the tag id passed as the "classify_id"
 * argument and the tag's classifyName used as the page title. tags must be assigned before the
 * pager asks for a count or a page, because every accessor dereferences it with !!.
 */
package cardiac.live.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.live.fragment.ShortVideoFragment

class ShortVideoLabelPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    var tags: List<TagBean.DataBean>? = null
    override fun getItem(position: Int): Fragment {
        val bean = tags!![position]
        // A fresh fragment is built on each call. Its argument bundle is what carries the tag id
        // when the state adapter recreates the page.
        val fragment = ShortVideoFragment()
        val bundle = Bundle()
        bundle.putString("classify_id", bean.id)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return tags!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tags!![position].classifyName
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
     * so replacing tags updates all tabs.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
