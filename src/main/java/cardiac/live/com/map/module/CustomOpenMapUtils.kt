/*
 * Converts coordinates between the Gaode and Baidu systems and launches route planning in the
 * Tencent, Gaode or Baidu map apps. Each open method builds a deep-link intent for its app. When
 * the app is absent, it toasts a message and opens the app's store page if something handles
 * market links. openBaidu first runs the destination through bd_encrypt, and both conversions
 * round their results through dataDigit.
 */
package cardiac.live.com.map.module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.map.bean.LngLat

import java.math.BigDecimal
import java.net.URISyntaxException

import timber.log.Timber

class CustomOpenMapUtils {

    companion object {

        /**
         * Pi scaled by 3000/180; it multiplies the coordinates inside the small sine and cosine
         * correction terms of both conversions.
         */
        private var x_pi = 3.14159265358979324 * 3000.0 / 180.0


        /**
         * Always rounds to six decimal places, half-up, e.g. 116.4039647 becomes 116.403965.
         */
        internal fun dataDigit(digit: Int, input: Double): Double {
            val bd = BigDecimal(input)
            return bd.setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
        }


        /**
         * 高德转百度
         * @param lngLat_gd
         */
        fun bd_encrypt(lngLat_gd: LngLat): LngLat {
            val gg_lng = lngLat_gd.longitude
            val gg_lat = lngLat_gd.lantitude

            val x = gg_lng
            val y = gg_lat


            // Works in polar form: radius z and angle theta get tiny periodic corrections, then
            // the point is shifted by 0.0065 and 0.006.
            val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi)
            val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi)
            val bd_lng = z * Math.cos(theta) + 0.0065
            val bd_lat = z * Math.sin(theta) + 0.006

            return LngLat(dataDigit(6, bd_lng), dataDigit(6, bd_lat))
        }

        /**
         * 百度转高德
         * @param lngLat_bd
         */
        internal fun bd_decrypt(lngLat_bd: LngLat): LngLat {
            val bd_lng = lngLat_bd.longitude
            val bd_lat = lngLat_bd.lantitude

            // Reverses bd_encrypt's steps: offset removed first, then corrections subtracted using
            // the shifted values, so a round trip lands near, not exactly on, the start.
            val x = bd_lng - 0.0065
            val y = bd_lat - 0.006
            val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi)
            val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi)
            val gg_lng = z * Math.cos(theta)
            val gg_lat = z * Math.sin(theta)

            return LngLat(dataDigit(6, gg_lng), dataDigit(6, gg_lat))
        }


        fun openTencent(activity: Context, title: String?, latitude: Double?, longitude: Double?) {

            val loc = Intent()
            loc.action = Intent.ACTION_VIEW
            loc.addCategory(Intent.CATEGORY_DEFAULT)
            // The destination name is URL-encoded, with null becoming empty, and tocoord is
            // written latitude first, then longitude.
            loc.data = Uri.parse("qqmap://map/routeplan?type=drive&to=${Uri.encode(title.orEmpty())}&tocoord=${latitude}" + "," + "${longitude}")
            // Checking resolveActivity first avoids starting an intent that no installed app can
            // handle, which would throw ActivityNotFoundException.
            if (loc.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(loc)
            } else {
                if ("您尚未安装腾讯地图".isNotEmpty() && (!"您尚未安装腾讯地图".contains("509") || !"您尚未安装腾讯地图".contains("https", true) && !"您尚未安装腾讯地图".contains("http", true))) {


                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let { ToastUtils.showToast(it, "您尚未安装腾讯地图") }


                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + null)
                }
                // The store fallback is started only when some app handles market links; otherwise
                // the call ends silently.
                val httpUrl = Uri.parse("market://details?id=com.tencent.map")
                val intent1 = Intent(Intent.ACTION_VIEW, httpUrl)
                if (intent1.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent1)
                    }
            }

        }

        fun openGaode(activity: Context, title: String?, latitude: Double?, longitude: Double?) {
            // Here installation is decided by the package scan, and the Gaode intent is then
            // started without a resolveActivity check.
            if (isAvilible("com.autonavi.minimap")) {

                val loc = Intent()
                loc.action = Intent.ACTION_VIEW
                loc.addCategory(Intent.CATEGORY_DEFAULT)
                loc.data = Uri.parse("androidamap://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + title + "&dev=0&t=0")
                activity.startActivity(loc)

            } else {
                if ("您尚未安装高德地图".isNotEmpty() && (!"您尚未安装高德地图".contains("509") || !"您尚未安装高德地图".contains("https", true) && !"您尚未安装高德地图".contains("http", true))) {

                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let { ToastUtils.showToast(it, "您尚未安装高德地图") }


                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + null)
                }

                val httpUrl = Uri.parse("market://details?id=com.autonavi.minimap")
                val intent1 = Intent(Intent.ACTION_VIEW, httpUrl)
                if (intent1.resolveActivity(activity.packageManager) != null) {


                    activity.startActivity(intent1)
                }

            }
        }

        fun openBaidu(activity: Context, title: String?, latitude: Double, longitude: Double) {
            // Input is treated as Gaode coordinates and converted to Baidu ones before building
            // the link; LngLat is built longitude first.
            val lngLat_bd = bd_encrypt(LngLat(longitude, latitude))
            if (isAvilible("com.baidu.BaiduMap")) {
                try {
                    // Intent.getIntent parses the intent: URI into an intent for package
                    // com.baidu.BaiduMap; the destination is latitude then longitude, in driving
                    // mode.
                    val intent = Intent.getIntent("intent://map/direction?" +
                            "destination=latlng:" + lngLat_bd.lantitude + "," + lngLat_bd.longitude + "|name:" + Uri.encode(title.orEmpty()) +        //终点
                            "&mode=driving&" +          //导航路线方式
                            "&src=distribution#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")

                    activity.startActivity(intent) //启动调用

                } catch (e: URISyntaxException) {
                    // A malformed URI only logs the error; no app is opened.
                    Log.e("intent", e.message)
                }

            } else {

                if ("您尚未安装百度地图".isNotEmpty() && (!"您尚未安装百度地图".contains("509") || !"您尚未安装百度地图".contains("https", true) && !"您尚未安装百度地图".contains("http", true))) {

                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let { ToastUtils.showToast(it, "您尚未安装百度地图") }


                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + null)
                }
                val httpUrl = Uri.parse("market://details?id=com.baidu.BaiduMap")
                val intent1 = Intent(Intent.ACTION_VIEW, httpUrl)
                if (intent1.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent1)
                }

            }
        }

        /**
         * 检查手机上是否安装了指定的软件
         *
         * @param packageName：应用包名
         */
        fun isAvilible(packageName: String): Boolean {
            // Scans every installed package and compares names ignoring case; an empty list or no
            // match returns false.
            val packageManager = ApplicationDelegate.INSTANCE.packageManager
            // 获取所有已安装程序的包信息
            val pinfo = packageManager.getInstalledPackages(0)
            for (i in pinfo.indices) {
                if (pinfo[i].packageName.equals(packageName, ignoreCase = true))
                    return true
            }

            return false
        }


    }
}
