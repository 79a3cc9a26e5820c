/*
 * Creates one ChatListFragment per tag and passes the tag's id in the fragment arguments under the
 * key id.
 */
package cardiac.live.com.chatroom.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.chatroom.fragment.ChatListFragment
import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter

class ChatListPagerAdapter(
    fragmentManager: FragmentManager,
    var tags: List<TagBean.DataBean>?
) : BaseFragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        val dataBean = tags!![position]
        val bundle = Bundle()
        bundle.putString("id", dataBean.id)
        val chatListFragment = ChatListFragment()
        chatListFragment.arguments = bundle
        return chatListFragment
    }

    override fun getCount(): Int {
        // tags must be non-null before the pager asks for its size; an empty list gives zero
        // pages, and getItem only receives positions below this count.
        return tags!!.size
    }
}
