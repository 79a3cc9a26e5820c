/*
 * Feeds a user profile pager with a basic info page, a dynamic list and a short video list, each
 * new fragment receiving mUserId as its user_id argument. mHasSkill picks which class list getItem
 * and getCount read.
 */
package cardiac.live.com.userprofile.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.userprofile.fragment.BasicUserInfoFragment
import cardiac.live.com.userprofile.fragment.MemberDynamicListFragment
import cardiac.live.com.userprofile.fragment.PersonShortVideoListFragment

/**
 * 个人信息Pager适配器
 */
class ProfilePagerAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {

    var mUserId: String? = null
    var mHasSkill: Boolean = true

    var classes: List<Class<out BaseFragment>> = listOf(BasicUserInfoFragment::class.java,MemberDynamicListFragment::class.java, PersonShortVideoListFragment::class.java)

    /**
     * Both lists hold the same three classes in the same order, so either setting gives three
     * pages with matching fragments.
     */
    var noSkillClasses: List<Class<out BaseFragment>> = listOf(BasicUserInfoFragment::class.java,MemberDynamicListFragment::class.java, PersonShortVideoListFragment::class.java)

    override fun getItem(position: Int): Fragment {
        var fragment = createInstance(position)
        val bundle = Bundle()
        // mUserId is read only when a fragment is created, so it must be set before the pager
        // requests pages; a null id is stored as null.
        bundle.putString("user_id", mUserId)
        fragment.arguments = bundle
        return fragment
    }

    private fun createInstance(position: Int) : BaseFragment {
        return if (mHasSkill) {
           classes.get(position).newInstance()
        } else {
            noSkillClasses.get(position).newInstance()
        }
    }
    override fun getCount(): Int {
        if (mHasSkill) {
            return classes.size
        } else {
            return noSkillClasses.size
        }
    }
}
