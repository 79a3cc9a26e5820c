/*
 * Shows a list of order records, fetching either the seller's or the buyer's orders depending on
 * the order_type argument, and opens an order detail screen when a row is tapped.
 * onActivityCreated reads the type, wires the adapter and refresh listeners through initRecycle,
 * then makes the first request. Every fetch goes through getOrderRecordsList, which passes the
 * list view's currntPage to UserProfileModule and hands the result, or null on failure, to the
 * list view via bindList.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.OrderRecordsAdapter
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import kotlinx.android.synthetic.main.profile_order_records_list.*

import timber.log.Timber

open class ProfileOrderRecordsFragment : BaseFragment() {

    var mSkillList: BindListContentView? = null

    var mUserId: String? = null

    /**
     * Selects the data source: 2 means the seller's orders, any other value the buyer's; it is
     * also copied onto the adapter in initRecycle.
     */
    var mOrderType = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.profile_order_records_list, null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var mAdapter: OrderRecordsAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before initRecycle, because the adapter copies mOrderType when it is built; a
        // missing arguments bundle throws, while a missing key falls back to 2.
        mOrderType = arguments!!.getInt("order_type",2)
        initRecycle()
        getOrderRecordsList()
    }

    private fun initRecycle() {
        // The adapter is given the list view's totalList, and the click handler reads rows from
        // that same totalList by position i.
        mAdapter = OrderRecordsAdapter(
                mContext,
                R.layout.item_order_records,
                mOrderRecordsList!!.totalList as MutableList<OrderDetailBean.DataBean>)
        mAdapter!!.mOrderType = mOrderType
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            val bean = mOrderRecordsList!!.totalList[i] as OrderDetailBean.DataBean
            RouteUtils.routeNavigationResult("/userinfo/orderDetail")
                    .withString("order_id", bean.id)
                    .withBoolean("isReceiver",isReceiver())
                    .navigation()
        }
        mOrderRecordsList!!.setAdapter(mAdapter)

        // 下拉刷新
        mOrderRecordsList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // resetPage runs before the fetch so the request reads the reset currntPage rather
                // than the page left by earlier loads.
                mOrderRecordsList!!.resetPage()
                getOrderRecordsList()
            }

            override fun pullUpToLoadMore() {
                // Load-more does not change the page itself; it fetches with whatever currntPage
                // the list view holds at that moment.
                getOrderRecordsList()
            }
        })

        // 网络异常重新连接
        mOrderRecordsList!!.setNoContentClick(View.OnClickListener { view -> getOrderRecordsList() })
    }

    fun getOrderRecordsList() {
        if (mOrderType == 2) {
            //获取服务者订单列表
            UserProfileModule.getOrderListOfSeller(mOrderRecordsList.currntPage,
                    { data ->
                        mOrderRecordsList?.bindList(data)
                        mOrderRecordsList?.notifyObserverDataChanged()
                    },
                    {
                        // On failure the list is bound with null before any message is considered,
                        // so the list view is updated even when the message is suppressed or
                        // empty.
                        error ->
                        mOrderRecordsList?.bindList(null)
                        mOrderRecordsList?.notifyObserverDataChanged()
                        // mContext must be non-null by the time a request fails, or this line
                        // throws.
                        val context = mContext!!
                        // Null or empty messages show nothing; otherwise a message containing 509
                        // together with http in any case is dropped, so "error 509 from HTTP
                        // server" stays silent while "timeout" is shown.
                        if (!error.isNullOrEmpty()) {
                            // 509 errors mentioning an http(s) address are not shown
                            if (!(error.contains("509") && (error.contains("https", ignoreCase = true) || error.contains("http", ignoreCase = true)))) {
                                if (context is Activity) {
                                    ToastUtils.showToast(context, error)
                                } else {
                                    // When mContext is not an Activity the toast goes to the
                                    // foreground activity, nothing is shown if there is none, and
                                    // the context is logged in either case.
                                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, error)
                                    }
                                    val contextNull = "context不是baseacitivyt的子类 ----$context"
                                    Timber.tag("TAG").e(contextNull)
                                }
                            }
                        }
                    }
            )

        } else {
            //获取购买者订单列表
            UserProfileModule.getOrderListOfBuyer(mOrderRecordsList.currntPage,
                    { data ->
                        mOrderRecordsList?.bindList(data)
                        mOrderRecordsList?.notifyObserverDataChanged()
                    },
                    {
                        error ->
                        mOrderRecordsList?.bindList(null)
                        mOrderRecordsList?.notifyObserverDataChanged()
                        val context = mContext!!
                        if (!error.isNullOrEmpty()) {
                            // 509 errors mentioning an http(s) address are not shown
                            if (!(error.contains("509") && (error.contains("https", ignoreCase = true) || error.contains("http", ignoreCase = true)))) {
                                if (context is Activity) {
                                    ToastUtils.showToast(context, error)
                                } else {
                                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, error)
                                    }
                                    val contextNull = "context不是baseacitivyt的子类 ----$context"
                                    Timber.tag("TAG").e(contextNull)
                                }
                            }
                        }
                    }
            )
        }
    }
    /**
     * Returns true in this class; it is sent to the detail screen as isReceiver, and subclasses
     * can override it because the class is open.
     */
    open fun isReceiver():Boolean{
        return true
    }
}
