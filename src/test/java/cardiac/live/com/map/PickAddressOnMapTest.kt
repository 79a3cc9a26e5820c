/*
 * Drives a JS bridge call from CommonWebActivity into H5MapActivity and back. The test feeds the
 * bridge a message queue holding a goApp call of type 23, and the app opens the map screen. The
 * user then picks the second nearby place and confirms, and the answer is read from the last
 * JavaScript run on the web view. The second test gives the device no location fix and checks that
 * confirming is refused with a toast while the screen stays open.
 */
package cardiac.live.com.map

import cardiac.live.testing.*
import android.Manifest
import android.net.Uri
import android.os.Looper
import cardiac.live.com.livecardiacandroid.activity.CommonWebActivity
import cardiac.live.com.map.activity.H5MapActivity
import cardiac.live.testing.idleUntil
import com.binding.newbindview.BindListContentView
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A web page asks for a location; the user picks a nearby address on /map/h5Map and confirms. */
@RunWith(RobolectricTestRunner::class)
class PickAddressOnMapTest {

    @After
    fun tearDown() = clearDevice()

    @Test
    fun thePickedAddressGoesBackToTheWebPage() {
        placeDevice(HERE)
        // Granted up front so the flow does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
        val web = openRoute("/common/web") { withString("web_url", "https://page.test/") } as CommonWebActivity
        val page = web.findViewById<BridgeWebView>(cardiac.live.com.baseconfig.R.id.mCommonJsBridgeWeb)
        val client = shadowOf(page).webViewClient
        // Robolectric's web view loads nothing, so the page-finished step is triggered by hand.
        client.onPageFinished(page, "https://page.test/")
        // the page calls goApp {type: 23}: get a location
        val message = JSONObject().put("handlerName", "goApp").put("callbackId", "cb_1")
            .put("data", JSONObject().put("type", 23).toString())
        client.shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/" + Uri.encode(JSONArray().put(message).toString()))

        val map = startNext() as H5MapActivity
        val list = map.findViewById<BindListContentView>(R.id.mAddressMapList)
        // the places around the device, nearest first and chosen
        assertTrue(idleUntil { list.totalList.size == 2 })
        // A short idle lets the list rows lay out before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rows = list.refreshView
        assertEquals("Lake Cafe", rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.mItemSearchLabel).text.toString())
        assertEquals("浙江省杭州市西湖区北山街2号", rows.getChildAt(1).findViewById<android.widget.TextView>(R.id.mItemSearchAddress).text.toString())
        // The nearest place starts out checked.
        assertTrue(rows.getChildAt(0).findViewById<android.view.View>(R.id.mCheckedImage).isShown)

        rows.getChildAt(1).performClick()
        // Idles after the tap so the selection redraw happens before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(rows.getChildAt(1).findViewById<android.view.View>(R.id.mCheckedImage).isShown)
        assertFalse(rows.getChildAt(0).findViewById<android.view.View>(R.id.mCheckedImage).isShown)
        map.window.decorView.textView("确定")!!.performClick()

        assertTrue(map.isFinishing)
        val script = shadowOf(page).lastEvaluatedJavascript
        // The script is a call whose argument is a JSON string. Wrapping the text between the
        // outer parentheses in brackets parses it as a one-element array, and element 0 holds the
        // message object.
        val answer = JSONObject(JSONArray("[" + script.substringAfter("(").substringBeforeLast(")") + "]").getString(0))
        assertEquals("cb_1", answer.getString("responseId"))
        val location = JSONObject(answer.getString("responseData"))
        assertEquals("North Gate", location.getString("detailAddress"))
        // The district code matches the place's adCode 330106, and the province and city codes
        // share its leading digits.
        assertEquals("330000", location.getString("provinceCode"))
        assertEquals("330100", location.getString("cityCode"))
        assertEquals("330106", location.getString("districtCode"))
        // The coordinates are the picked place's values from PLACES, passed back unchanged.
        assertEquals(30.28, location.getDouble("latitude"), 1e-9)
        assertEquals(120.1551, location.getDouble("longitude"), 1e-9)
    }

    @Test
    fun withoutALocationConfirmAsksToLocateAgain() {
        placeDevice(null)
        // Opens the map route directly, with no web page behind it.
        val map = openRoute("/map/h5Map")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Without a location fix, no nearby places are loaded.
        assertEquals(0, map.findViewById<BindListContentView>(R.id.mAddressMapList).totalList.size)
        map.window.decorView.textView("确定")!!.performClick()
        assertEquals("未获取到地址，请重新定位", ShadowToast.getTextOfLatestToast())
        // The screen stays open so the user can try to locate again.
        assertFalse(map.isFinishing)
    }
}
