/*
 * Builds one SkillCategoryListment page per category label, handing it the label's type and id as
 * fragment arguments.
 */
package cardiac.live.com.userprofile.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.com.userprofile.bean.CustomCategoryLabel
import cardiac.live.com.userprofile.fragment.SkillCategoryListment

class SkillCategoryPagerAdapter(fragmentManager: FragmentManager , var tags : List<CustomCategoryLabel>?) : BaseFragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {

        // tags must be non-null, and position must lie between 0 and tags.size - 1, or this line
        // throws.
        var bean = tags!!.get(position )

        var bundler = Bundle()
        bundler.putInt("type",bean.type)
        bundler.putString("id",bean.id)

        // A new fragment is created on each call; the pager adapter base decides when getItem is
        // called.
        var fragment = SkillCategoryListment()
        fragment.arguments = bundler

        return fragment
    }

    override fun getCount(): Int {
        return tags!!.size
    }
}
