/*
 * Shows a paged list of nearby people. Before each load, the fragment checks that a saved latitude
 * and longitude exist. If either is missing, it clears the list, shows a location message and
 * posts a RequestLocationEvent. Otherwise it asks MainModule for the current page using mParams
 * and binds the result into the list view. Pull-down, onRefresh, refreshData, refreshPeopleList
 * and the UpdateNearPeopleInfo bus event all reset the page before loading, while pull-up keeps
 * the current page. Bus registration runs from onCreate to onDestroy.
 */
package cardiac.live.firstpage.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cardiac.live.adapter.NearByPeopleAdapter
import cardiac.live.bean.HomeFilterParams
import cardiac.live.bean.NearByPeopleListBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent
import cardiac.live.firstpage.interfaces.RefreshListInterface
import cardiac.live.module.MainModule
import com.binding.interfaces.BindRefreshListener
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.nearby_people_fragment.*
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class NearByPeopleFragment : BaseFragment(), RefreshListInterface {
    /**
     * Set in onCreateView. Every load path dereferences it with !!, so a load that starts before
     * the view is created throws.
     */
    var mHolder: NearByPeopleHolder? = null
    /**
     * Filter sent with every request; only refreshPeopleList replaces it.
     */
    var mParams: HomeFilterParams = HomeFilterParams()
    private var mAdapter: NearByPeopleAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.nearby_people_fragment, null)
        mHolder = NearByPeopleHolder(view)

        initRecycle()

        getNearPeopleList()

        return view
    }

    /**
     * Entry point from RefreshListInterface: reloads from the first page without showing a dialog.
     */
    override fun refreshData() {
        onRefresh(false)
    }

    private fun initRecycle() {
        val layoutID = R.layout.item_nearby_people

        // The adapter is built on the list view's own total list, so bindList on the view changes
        // the adapter's data directly.
        mAdapter = NearByPeopleAdapter(layoutID, mHolder!!.mNearByPeopleList.getTotalList() as MutableList<NearByPeopleListBean>)
        mHolder!!.mNearByPeopleList!!.setAdapter(mAdapter)

        mAdapter?.setOnItemClickListener { adapter, view, position -> goToDetail(position) }

        mHolder!!.mNearByPeopleList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // The page is reset first so that a pull-down fetches the first page again.
                // Pull-up just requests whatever page the view reports.
                mHolder!!.mNearByPeopleList.resetPage()
                getNearPeopleList()
            }

            override fun pullUpToLoadMore() {
                getNearPeopleList()
            }
        })

        // Tapping the empty view rechecks the location, and if one is stored, it starts a load.
        mHolder!!.mNearByPeopleList.setNoContentClick({
            assertAddressValid(true)
        })

    }

    private fun goToDetail(position: Int) {
        // position indexes the same total list the adapter displays.
        val bean = mHolder!!.mNearByPeopleList.getTotalList()[position] as NearByPeopleListBean
        RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", bean.memberId).withInt("status", bean.status)
                .withString("from_direction", "near_by").navigation()
    }

    /**
     * New filters apply from the first page.
     */
    fun refreshPeopleList(params: HomeFilterParams) {
        mParams = params
        mHolder!!.mNearByPeopleList.resetPage()
        getNearPeopleList()
    }

    override fun onRefresh(isNeedShowDialog: Boolean) {
        mHolder!!.mNearByPeopleList.resetPage()
        // Both request callbacks call dismissDialog(1000L), so a dialog shown here closes after
        // the response.
        if (isNeedShowDialog) showDialog()
        getNearPeopleList()
    }

    private fun getNearPeopleList() {
        // When the location is missing, assertAddressValid has already posted a
        // RequestLocationEvent, and this line posts another one.
        if (!assertAddressValid(false)) {
            BusUtil.postEvent(LoginEvent.RequestLocationEvent())
            return
        }

        // Success calls bindList(it, true); failure calls bindList(null).
        // notifyObserverDataChanged follows in both cases.
        MainModule.getHomeNearPeopleList(mParams, mHolder!!.mNearByPeopleList.getCurrntPage(), {
            dismissDialog(1000L)
            if (mHolder!!.mNearByPeopleList != null) {
                mHolder!!.mNearByPeopleList.bindList(it, true)
            }
            if (mHolder!!.mNearByPeopleList != null) {
                mHolder!!.mNearByPeopleList.notifyObserverDataChanged()
            }
        }, {
            dismissDialog(1000L)

            if (mHolder!!.mNearByPeopleList != null) {
                // On failure the list is emptied and the error view's text is replaced with the
                // no-data message.
                mHolder!!.mNearByPeopleList.bindList(null)
            }
            mHolder!!.mNearByPeopleList?.notifyObserverDataChanged()
            if (mHolder!!.mNearByPeopleList != null) {
                val mCustomErrorViewText = mHolder!!.mNearByPeopleList.findViewById<TextView>(R.id.mCustomErrorViewText)
                mCustomErrorViewText?.text = "暂无数据"
            }

            val mContext = this.mContext!!
            // Error messages carrying a 509 code together with a URL are not shown to the user
            if (!it.isNullOrEmpty()) {
                if (!(it.contains("509") && (it.contains("https", true) || it.contains("http", true)))) {
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, it)
                    } else {
                        val currentActy = ApplicationDelegate.delegateInstance?.getForegroundActivity()
                        if (currentActy != null) {
                            ToastUtils.showToast(currentActy, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }
        })
    }

    /**
     * Returns true only when both stored coordinates are numbers. getNearPeopleList calls this
     * with the default false; true would make each call start another load. Only the empty-view
     * click passes true.
     */
    private fun assertAddressValid(isNeedRequest: Boolean = false): Boolean {
        val latitude = sharePrefrences.getFloat("locaion_latitude", Float.NaN)
        val longitude = sharePrefrences.getFloat("locaion_longitude", Float.NaN)

        // A value that was never saved reads as the NaN default and counts as no location.
        if (latitude.isNaN() || longitude.isNaN()) {
            // Clears whatever was shown before the location message appears.
            mHolder!!.mNearByPeopleList?.bindList(null)
            mHolder!!.mNearByPeopleList?.notifyObserverDataChanged()

            BusUtil.postEvent(LoginEvent.RequestLocationEvent())
            val mCustomErrorViewText = mHolder!!.mNearByPeopleList?.findViewById<TextView>(R.id.mCustomErrorViewText)
            mCustomErrorViewText?.text = "无法定位，请开启定位权限>>"
            return false
        } else {
            if (isNeedRequest) {
                getNearPeopleList()
            }
            return true
        }
    }

    /**
     * Bus handler, active while the fragment is registered: it restarts the list from the first
     * page with the current mParams.
     */
    @Subscribe
    fun updateInfo(event: MainEvent.UpdateNearPeopleInfo) {
        mHolder!!.mNearByPeopleList.resetPage()
        getNearPeopleList()
    }

    /**
     * Holder that exposes the layout's synthetic views, such as mNearByPeopleList, through
     * containerView.
     */
    class NearByPeopleHolder(override val containerView: View?) : LayoutContainer
}
