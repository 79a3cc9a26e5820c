/*
 * Fills a ListView with a fixed array of seven number strings, each shown in the platform's
 * simple_list_item_1 row layout.
 */
package cardiac.live.live.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.main.R

class TestListFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_list_test, null)
        // Kept in the base class's mRootView field, which is also the view returned below.
        mRootView = view

        val listView = mRootView!!.findViewById<ListView>(R.id.mTestListView)

        // Rows come straight from the literal array, so no data request or later update is
        // involved.
        listView.adapter = ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, arrayOf("123", "2342", "345435", "456456", "5675", "67867", "789789"))

        return mRootView
    }

}
