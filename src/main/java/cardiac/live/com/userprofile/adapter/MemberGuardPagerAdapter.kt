/*
 * Supplies one MemberGuardListment page per MemberGuardLabel and passes the page position and
 * member id as fragment arguments.
 */
package cardiac.live.com.userprofile.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.com.userprofile.bean.MemberGuardLabel
import cardiac.live.com.userprofile.fragment.MemberGuardListment

class MemberGuardPagerAdapter( fm: FragmentManager,  var tags: List<MemberGuardLabel>?) : BaseFragmentPagerAdapter(fm) {
    private var memberId: String? = null
    var mFragmentMaps = hashMapOf<Int, Fragment>()

    /**
     * memberId is read only when getItem builds a page, so it must be set before pages are
     * created.
     */
    fun setMemberId(memberId: String?) {
        this.memberId = memberId
    }

    /**
     * Each call builds a new fragment and replaces any entry for that position in mFragmentMaps.
     */
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putString("memberId", memberId)
        val fragment = MemberGuardListment()
        mFragmentMaps.put(position, fragment)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        // Throws if tags is null.
        return tags!!.size
    }
}
