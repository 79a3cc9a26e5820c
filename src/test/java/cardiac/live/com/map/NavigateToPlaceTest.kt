/*
 * Opens NavigationMapActivity through the /map/navigation route with a target latitude, longitude
 * and optional address. The test then taps navigate and picks from DifferentMapAppDialog, whose
 * rows depend on the map packages installed in Robolectric's package manager. setUp places the
 * device at HERE so that the presenter can resolve a start address, and tearDown clears it. Each
 * test calls install before chooseApp, because the chooser rows reflect the installed packages.
 */
package cardiac.live.com.map

import cardiac.live.testing.*
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cardiac.live.com.map.activity.NavigationMapActivity
import cardiac.live.com.map.view.DifferentMapAppDialog
import cardiac.live.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** /map/navigation shows a place and hands it to an installed map app. */
@RunWith(RobolectricTestRunner::class)
class NavigateToPlaceTest {

    @Before
    fun setUp() = placeDevice(HERE)

    @After
    fun tearDown() = clearDevice()

    /** Opens the screen with the extras the web page's "go to map" call sends. */
    private fun openPlace(detailAddress: String?): NavigationMapActivity = openRoute("/map/navigation") {
        withDouble("lat", 30.28)
        withDouble("lon", 120.1551)
        withString("detailAddress", detailAddress)
    } as NavigationMapActivity

    /**
     * Registers a bare PackageInfo for each name, which is enough for the package manager to
     * report it installed.
     */
    private fun install(vararg packages: String) = packages.forEach {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it })
    }

    /** Taps the navigate button and returns the rows of the map-app chooser. */
    private fun chooseApp(screen: NavigationMapActivity): LinearLayout {
        screen.findViewById<TextView>(R.id.mMapNavigationConfirm).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DifferentMapAppDialog
        assertTrue(dialog.isShowing)
        return dialog.findViewById(R.id.mNavigationContainer)
    }

    @Test
    fun theChosenMapAppGetsTheRouteToThePlace() {
        // With only this package installed, the chooser shows a single row.
        install("com.autonavi.minimap")
        val screen = openPlace("北山街2号")
        assertEquals("北山街2号", screen.findViewById<TextView>(R.id.mMapNavigationDetailAddress).text.toString())
        // the start point is the address of the device's location
        assertTrue(idleUntil { screen.mPresenter?.startName == "湖滨路1号" })

        val rows = chooseApp(screen)
        assertEquals(1, rows.childCount)
        (rows.textView("高德地图")!!.parent as View).performClick()

        // The URI carries the extras unchanged: dlat and dlon come from the opened screen and
        // dname from detailAddress.
        val route = shadowOf(app).nextStartedActivity.data.toString()
        assertEquals("androidamap://route/plan/?dlat=30.28&dlon=120.1551&dname=北山街2号&dev=0&t=0", route)
        // Picking a row closes the chooser.
        assertFalse((ShadowDialog.getLatestDialog()).isShowing)
    }

    @Test
    fun baiduGetsItsOwnCoordinatesAndNoAppShowsAPlaceholder() {
        val bare = openPlace(null)
        // A null detailAddress shows the placeholder text instead.
        assertEquals("暂无详细地址", bare.findViewById<TextView>(R.id.mMapNavigationDetailAddress).text.toString())
        // Idles 500 ms so that pending work from opening the screen settles before the chooser
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val none = chooseApp(bare)
        // With no map package installed, a single placeholder row is the only child.
        assertEquals(1, none.childCount)
        assertTrue(none.textView("暂无地图") != null)

        install("com.baidu.BaiduMap")
        // A second screen is opened after the install, so its chooser sees the new package.
        val rows = chooseApp(openPlace("北山街2号"))
        (rows.textView("百度地图")!!.parent as View).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.baidu.BaiduMap", intent.`package`)
        // GCJ-02 (AMap) to BD-09 (Baidu) moves the point about +0.006 lat and +0.0065 lng
        val latLng = Regex("latlng:([0-9.]+),([0-9.]+)").find(intent.data.toString())!!.groupValues
        // Worked: 30.28 + 0.006 = 30.286 and 120.1551 + 0.0065 = 120.1616, and each must be within
        // 0.001 of the value parsed from the URI.
        assertEquals(30.28 + 0.006, latLng[1].toDouble(), 0.001)
        assertEquals(120.1551 + 0.0065, latLng[2].toDouble(), 0.001)
    }
}
