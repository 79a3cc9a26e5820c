/*
 * Shows a map screen where the user picks a location and sends it back over the event bus.
 * Lifecycle callbacks go to a MapPresenter that customOnCreate creates. setupBoundsCitys fills the
 * address list, and tapping a row checks it, asks the presenter for details and moves the camera
 * there. The search button opens the injected address dialog and passes the entered text to the
 * presenter. The header's confirm action posts the presenter's transportLocationBean as a
 * TransportLocationEvent and closes the screen, or shows a toast if there is no location yet.
 */
package cardiac.live.com.map.activity

import android.os.Bundle
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressDialogProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.map.R
import cardiac.live.com.map.adapter.AddressMapListAdapter
import cardiac.live.com.map.mvp.model.MapModel
import cardiac.live.com.map.mvp.presenter.MapPresenter
import cardiac.live.com.map.mvp.view.IMapView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.binding.interfaces.BindNetMode
import kotlinx.android.synthetic.main.map_h5_activity.*
import timber.log.Timber

@Route(path = "/map/h5Map")
class H5MapActivity : BaseActivity<MapPresenter>(), IMapView {
    override fun getMapView(): MapView = findViewById(R.id.mMapView) as MapView

    override fun getResourceId(): Int = R.layout.map_h5_activity

    /**
     * Set by the ARouter inject call in init; while it is null, the safe call makes the search
     * button do nothing.
     */
    @Autowired
    @JvmField
    var mShowProvider:IAddressDialogProvider? = null  //地址弹窗提供者

    override fun customOnCreate(savedInstanceState: Bundle?) {
        super.customOnCreate(savedInstanceState)
        mPresenter = MapPresenter(this, MapModel())
        mPresenter?.onCreate(savedInstanceState)
        mMapResetLocation.setOnClickListener {
            mPresenter?.resetLocation(mMapView)
        }
        mCustomSearch.setOnClickListener {
            // The !! throws if mContext is still null when the button is tapped.
            mShowProvider?.showAddressDialog(mContext!!) {
                mPresenter?.searchLocationByText(it)
            }
        }
        initRecycle()

    }

    private fun initRecycle() {
        mAddressMapList.setMode(BindNetMode.DISABLED)
        // The adapter gets the list view's own totalList, so rows bound later through bindList are
        // what it shows; the cast assumes every item is a SimlpeAddressBean.
        val mAdapter = AddressMapListAdapter(R.layout.item_search_address, mAddressMapList.totalList as MutableList<SimlpeAddressBean>).also {
            it.isNeedChecked = true
        }
        //点击添加事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAddressMapList.totalList?.forEach {
                (it as SimlpeAddressBean).checked = false
            }
            // The loop above has cleared every flag, so only the tapped row stays checked and at
            // most one address is selected at a time.
            val item = mAddressMapList.totalList[position] as SimlpeAddressBean
            item.checked = true
            mAdapter.notifyDataSetChanged()
            mPresenter?.searchDetailLocation(item.lat, item.lon)
            mPresenter?.setCustomCameraType(MapPresenter.CAMERA_TYPE_CLICK_ITEM)
            // Both coordinates must be non-null here, because the !! throws otherwise;
            // searchDetailLocation above was given them without that check.
            mPresenter?.moveToPoint(LatLng(item.lat!!, item.lon!!))
        }
        mAddressMapList.setAdapter(mAdapter)
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()

    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter?.onSaveInstanceState(outState)
    }

    override fun init() {
        // Fills mShowProvider; the search click reads it through a safe call.
        ARouter.getInstance().inject(this)
        mHeadView?.setCenterTitle("位置")
        mHeadView?.setRightText("确定") {
            val mTransportLocationBean = mPresenter?.transportLocationBean
            if (mTransportLocationBean == null) {
                val tips = "未获取到地址，请重新定位"
                //不提示含509及http链接的系统错误信息
                if (tips.isNotEmpty() && (!tips.contains("509") || !tips.contains("https", true) && !tips.contains("http", true))) {
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, tips)
                    }
                    // This error is logged every time the branch runs, even after a toast was
                    // shown.
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----null")
                }
                // Returns without posting or finishing, so the screen stays open and the user can
                // locate again.
                return@setRightText
            }
            Timber.tag("TAG")
            Timber.d("打印传输的地址数据:${mTransportLocationBean?.detailAddress}")
            // TransportLocationEvent subscribers receive the chosen location, and finish then
            // closes the picker.
            BusUtil.postEvent(CommonEvent.TransportLocationEvent(mTransportLocationBean))
            finish()
        }

    }

    /**
     * Resets the list's paging, binds the new results, then notifies observers, in that order; a
     * null result goes to bindList as it is.
     */
    override fun setupBoundsCitys(resultBounds: List<SimlpeAddressBean>?) {
        mAddressMapList.resetPage()
        mAddressMapList.bindList(resultBounds)
        mAddressMapList.notifyObserverDataChanged()
    }
}
