/*
 * Pager adapter that builds one ChatItemAnimationFragment per ChatAnimationBean in mList and hands
 * the bean over through the fragment arguments.
 */
package cardiac.live.com.chatroom.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cardiac.live.com.chatroom.bean.ChatAnimationBean
import cardiac.live.com.chatroom.fragment.ChatItemAnimationFragment
import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter

class ChatAnimationPagerAdapter(fragmentManager: FragmentManager) :
    BaseFragmentPagerAdapter(fragmentManager) {

    /**
     * Assigned by the caller; while null the pager reports zero pages, and getItem requires it to
     * be set.
     */
    var mList: List<ChatAnimationBean>? = null

    override fun getItem(position: Int): Fragment {
        val chatItemAnimationFragment = ChatItemAnimationFragment()
        val bundle = Bundle()
        // The bean travels serialized under the key animationBean.
        bundle.putSerializable("animationBean", mList!![position])
        chatItemAnimationFragment.arguments = bundle
        return chatItemAnimationFragment
    }

    override fun getCount(): Int {
        return mList?.size ?: 0
    }
}
