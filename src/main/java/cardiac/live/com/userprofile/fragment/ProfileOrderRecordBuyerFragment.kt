/*
 * Buyer-side order record list that reloads when a refresh event arrives on the event bus. It
 * registers on the bus in onCreate and unregisters in onDestroy. On an event it resets the list's
 * paging and calls the inherited getOrderRecordsList.
 */
package cardiac.live.com.userprofile.fragment

import android.os.Bundle

import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.event.UserprofileEvent

import com.binding.newbindview.BindListContentView

import org.greenrobot.eventbus.Subscribe

class ProfileOrderRecordBuyerFragment: ProfileOrderRecordsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means events can arrive after the view is destroyed, which is
        // why the handler checks the view.
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    //通知订单列表刷新，买家用的是OrderRecordsList这个list
    @Subscribe
    fun refreshOrderList(event: UserprofileEvent.RefreshOrderListEvent)  {
        // Skipped while the view is gone. The paging resets so the reload starts from the first page.
        val root = view ?: return
        root.findViewById<BindListContentView>(R.id.mOrderRecordsList).resetPage()
        getOrderRecordsList()
    }

    override fun isReceiver(): Boolean  {
        return false
    }
}
