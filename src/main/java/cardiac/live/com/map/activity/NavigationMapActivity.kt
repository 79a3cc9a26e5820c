/*
 * Shows a destination on a map and hands navigation off to another map app. The launching intent
 * supplies the destination's lat, lon and detailAddress. The presenter's firstLocationCall is set
 * to move the camera there, and the address label shows a placeholder when the address is empty.
 * The confirm button asks the injected IAddressRequestHelper to open another map app with the
 * destination and the presenter's startName. Lifecycle callbacks are forwarded to the presenter.
 */
package cardiac.live.com.map.activity

import android.os.Bundle
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper
import cardiac.live.com.map.R
import cardiac.live.com.map.mvp.model.MapModel
import cardiac.live.com.map.mvp.presenter.MapNavigationPresenter
import cardiac.live.com.map.mvp.view.IMapNavigationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import kotlinx.android.synthetic.main.map_navigation_activity.*

@Route(path = "/map/navigation")
class NavigationMapActivity : BaseActivity<MapNavigationPresenter>(), IMapNavigationView {
    override fun getMapView(): MapView = findViewById(R.id.mMapNavigationView) as MapView
    override fun getResourceId(): Int = R.layout.map_navigation_activity

    @Autowired
    @JvmField
    var mMapRequestHelper:IAddressRequestHelper? = null

    override fun customOnCreate(savedInstanceState: Bundle?) {
        super.customOnCreate(savedInstanceState)
        // Runs first so that mMapRequestHelper is set before the confirm listener can use it.
        ARouter.getInstance().inject(this)
        mPresenter = MapNavigationPresenter(this, MapModel())
        mPresenter?.onCreate(savedInstanceState)
        // Missing extras default to 0.0, so a launch without coordinates targets latitude 0,
        // longitude 0.
        val lat = intent.getDoubleExtra("lat",0.0)
        val lon = intent.getDoubleExtra("lon",0.0)
        val detailAddress = intent.getStringExtra("detailAddress")
        // The camera does not move here; it moves only when the presenter invokes this callback.
        mPresenter?.firstLocationCall = {
            mPresenter?.moveToPoint(LatLng(lat, lon))
        }
        mMapNavigationDetailAddress.text =  if (detailAddress.isNullOrEmpty()) "暂无详细地址" else detailAddress
        mMapNavigationConfirm.setOnClickListener {
            // startName is read when the button is tapped, so it reflects the presenter's value at
            // that moment.
            mMapRequestHelper?.goToDifferentMapApp(mContext, lat, lon, detailAddress, mPresenter?.startName)
        }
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
        mHeadView?.setCenterTitle("位置信息")
    }

}
