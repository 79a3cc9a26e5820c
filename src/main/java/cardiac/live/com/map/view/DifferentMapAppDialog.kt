/*
 * Shows a dialog with one row per installed navigation app from mHolders and launches the tapped
 * app through CustomOpenMapUtils toward the destination given to initAttributes. onCreate checks
 * each package with isAvailable and adds rows to mNavigationContainer. When none is installed, it
 * falls back to a single placeholder row. initAttributes should run before a row is tapped;
 * otherwise lat and lon stay 0.0 and detailAddress stays null. goToMap picks the launcher by the
 * holder's type and then dismisses the dialog.
 */
package cardiac.live.com.map.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.map.R
import cardiac.live.com.map.bean.MapNavigationTypeHolder
import cardiac.live.com.map.module.CustomOpenMapUtils

/**
 * 高德地图,百度地图，腾讯地图导航
 */
class DifferentMapAppDialog(context: Context) : BaseDialog(context) {
    override fun isVerticalAnimation(): Boolean = true
    private var detailAddress: String? = null
    private var startName: String? = null
    /**
     * Start at 0.0 rather than null, but initAttributes may replace them with null.
     */
    private var lat: Double? = 0.0
    private var lon: Double? = 0.0
    fun initAttributes(lat: Double?, lon: Double?, detailAddress: String?, startName: String?) {
        this.lat = lat
        this.lon = lon
        this.detailAddress = detailAddress
        this.startName = startName
    }

    /**
     * The third argument is the type that goToMap switches on, and rows are built in this array
     * order.
     */
    var mHolders = arrayOf(
        MapNavigationTypeHolder("com.baidu.BaiduMap", "百度地图", 1),
        MapNavigationTypeHolder("com.autonavi.minimap", "高德地图", 2),
        MapNavigationTypeHolder("com.tencent.map", "腾讯地图", 3)
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.navigation_map_dialog_layout)
        mHolders?.forEachIndexed { index, it ->
            if (isAvailable(mContext, it.packName)) {
                // Inflated without a parent and then added to the container explicitly below.
                val findViewById = View.inflate(
                    ApplicationDelegate.INSTANCE,
                    R.layout.item_navigation_map,
                    null
                )
                val mapItemText = findViewById.findViewById<TextView>(R.id.mItemMapText)
                val line = findViewById.findViewById<View>(R.id.mCustomNavigatonViewLine)
                mapItemText.text = it.label
                // Captures this holder's type, so each row opens its own app.
                findViewById.setOnClickListener { _ ->
                    goToMap(it.type)
                }
                findViewById<LinearLayout>(R.id.mNavigationContainer).addView(findViewById)
                // index is the position in mHolders, so the divider is hidden when no later
                // holder is installed.
                if (mHolders!!.drop(index + 1).none { h -> isAvailable(mContext, h.packName) }) {
                    line.visibility = View.GONE
                }

            }
        }
        // The placeholder is inflated straight into the container, so it is attached on inflation
        // and gets no click listener.
        if (this.findViewById<LinearLayout>(R.id.mNavigationContainer).childCount == 0) {
            val noMap = View.inflate(
                ApplicationDelegate.INSTANCE,
                R.layout.item_navigation_map,
                findViewById<LinearLayout>(R.id.mNavigationContainer)
            )
            val mapItemText = noMap.findViewById<TextView>(R.id.mItemMapText)
            mapItemText.text = "暂无地图"

        }
        this.findViewById<TextView>(R.id.mNavigationCancel).setOnClickListener {
            dismiss()
        }

    }


    /**
     * 判断地图应用是否存在
     */
    fun isAvailable(
        context: Context,
        packageName: String?
    ): Boolean { //获取系统所有应用包名列表
        // Rebuilds the full installed-package list on every call, and onCreate calls this once per
        // holder plus once per later holder.
        val packageManager = context.packageManager
        val packageInfos =
            packageManager.getInstalledPackages(0)
        val packageList: MutableList<String> =
            java.util.ArrayList()
        if (packageInfos != null) {
            for (i in packageInfos.indices) {
                packageList.add(packageInfos[i].packageName)
            }
        }
        return packageList.contains(packageName)
    }


    /**
     * 前往各地图方法
     */
    fun goToMap(type: Int) {


        /**
         * 起点纬度
         */
        var StartLatitude = 0f
        /**
         * 起点经度
         */
        var StartLongitude = 0f
        StartLatitude = sharePrefrences.getFloat("locaion_latitude", 0f)
        StartLongitude = sharePrefrences.getFloat("locaion_longitude", 0f)

        // Types 1 and 3 use !! inside try, so a null lat or lon throws and the exception is only
        // printed. Type 2 passes the nullable values straight through, and unknown types do
        // nothing.
        when (type) {
            1 -> {
                try {
                    CustomOpenMapUtils.openBaidu(
                        context,
                        detailAddress,
                        lat!!,
                        lon!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                CustomOpenMapUtils.openGaode(
                    context,
                    detailAddress,
                    lat,
                    lon
                )
            }
            3 -> {
                try {
                    CustomOpenMapUtils.openTencent(
                        context, detailAddress, lat!!, lon!!
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
            }
        }
        // Reached for every type, including unknown ones and caught failures.
        dismiss()
    }
}
