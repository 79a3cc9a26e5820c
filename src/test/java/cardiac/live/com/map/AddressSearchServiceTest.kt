/*
 * Fetches the address service from ARouter by its path and runs a keyword search over the places
 * that placeDevice supplies. The success callback stores the result in a local, and the error
 * callback throws so that a failed search fails the test.
 */
package cardiac.live.com.map

import cardiac.live.testing.*
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper
import cardiac.live.testing.idleUntil
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address keyword search service the address search dialog asks. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchServiceTest {

    @After
    fun tearDown() = clearDevice()

    @Test
    fun aKeywordFindsThePlacesThatNameIt() {
        placeDevice(HERE)
        val service = ARouter.getInstance().build("/mapService/mapRequestLocation").navigation() as IAddressRequestHelper
        var found: List<SimlpeAddressBean>? = null
        service.queryAddress("Gate", 1, { found = it }, { throw AssertionError(it) })

        assertTrue(idleUntil { found != null })
        // Of the three supplied places, only North Gate contains the keyword. Its detail address
        // joins province, city, district and street.
        assertEquals(listOf("North Gate"), found!!.map { it.addressTitle })
        assertEquals("浙江省杭州市西湖区北山街2号", found!![0].detailAddress)
    }
}
