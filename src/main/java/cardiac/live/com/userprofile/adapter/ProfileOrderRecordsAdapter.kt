/*
 * Supplies a two-page pager of order record fragments, creating a new instance of the class at
 * each position with an order_type argument in its bundle.
 */
package cardiac.live.com.userprofile.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cardiac.live.com.livecardiacandroid.adapter.BaseFragmentPagerAdapter
import cardiac.live.com.userprofile.fragment.ProfileOrderRecordBuyerFragment
import cardiac.live.com.userprofile.fragment.ProfileOrderRecordsFragment

/*
*
* 跟单记录adaapter
*
* */

class ProfileOrderRecordsAdapter(fragmentManager: FragmentManager) : BaseFragmentPagerAdapter(fragmentManager) {

    /**
     * The declared type requires the buyer fragment class to be a subtype of
     * ProfileOrderRecordsFragment.
     */
    var classes: List<Class<out ProfileOrderRecordsFragment>> = listOf(ProfileOrderRecordsFragment::class.java,ProfileOrderRecordBuyerFragment::class.java)

    override fun getItem(position: Int): Fragment {
        var fragment = classes.get(position).newInstance()
        val bundle = Bundle()
        // Position 0 gets order_type 2 and position 1 gets order_type 1.
        if(position == 0){
            bundle.putInt("order_type",2)
        }else{
            bundle.putInt("order_type",1)
        }
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return classes.size
    }
}
