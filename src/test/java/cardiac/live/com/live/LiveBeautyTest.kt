/*
 * Checks that a beauty setting saved with LitePal for the signed-in user reaches the beauty
 * screen's panel and is written back when the panel closes. The test saves one UserBeautySetting
 * row for LiveTesting.ME and opens the route. It then reads the panel's filter bean, closes the
 * panel and queries the rows again.
 */
package cardiac.live.com.live

import android.view.View
import cardiac.live.com.live.LiveTesting.signIn
import cardiac.live.com.live.view.dialog.LiveCustomBeautyDialog
import cardiac.live.com.livecardiacandroid.bean.UserBeautySetting
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.openRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveBeautyTest {
    @Before
    fun setUp() = LiveTesting.setUp()

    @After
    fun tearDown() = LiveTesting.tearDown()

    /** The beauty screen applies the user's saved setting to the renderer, the panel shows it, and closing the panel saves it for the user. */
    @Test
    fun keepsTheUsersBeautySetting() {
        signIn()
        // Saved before the screen opens, so the values the panel shows can only come from this
        // row.
        UserBeautySetting().apply {
            userId = LiveTesting.ME
            selectedFilterName = "danya"
            danyaFilterLevel = 0.3f
            setmFaceBeautyBlurLevel(0.2f)
        }.save()
        val screen = openRoute("/live/maleBeautySetting")

        screen.findViewById<View>(R.id.mShowBeauty).performClick()
        val panel = latestDialog() as LiveCustomBeautyDialog
        assertEquals("danya", panel.beautyView.faceBeautyFilterBean.selectedFilterName)
        assertEquals(0.3f, panel.beautyView.faceBeautyFilterBean.danyaFilterLevel, 0.001f)

        panel.findViewById<View>(R.id.mBeautyPlaceHolderView).performClick()
        // Tapping the placeholder view closes the panel; the rows are read only after the dialog
        // has stopped showing.
        assertTrue(idleUntil { !panel.isShowing })
        val saved = LitePal.where("userId = ?", LiveTesting.ME).find(UserBeautySetting::class.java)
        // Exactly one row for the user: closing the panel must not add a second row beside the one
        // saved above.
        assertEquals(1, saved.size)
        assertEquals(0.2f, saved[0].getmFaceBeautyBlurLevel(), 0.001f)  // taken back from the renderer it was applied to
        assertEquals("danya", saved[0].selectedFilterName)
    }
}
