/*
 * Tests for the settings screens. They cover cache size and clearing, the inviter binding, WeChat
 * bind and unbind, notification and privacy switches, gift switches kept in shared preferences,
 * and the about and contact screens. Each test answers the screen's status request before opening
 * it. Tests idle before flipping a switch so the loaded state is in place first. Every switch
 * change is then checked through the request it sends or the preference it writes.
 */
package cardiac.live.com.userprofile

import android.widget.EditText
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.testing.click
import cardiac.live.testing.idleUntil
import cardiac.live.testing.latestDialog
import cardiac.live.testing.nextStartedActivity
import cardiac.live.testing.openRoute
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Settings (cache, inviter), account binding, notifications, privacy, gift switches, about / contact. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() = freshTest()

    @After
    fun tearDown() {
        // The WeChat auth property set in the binding test is cleared so it cannot reach later
        // tests.
        System.clearProperty("umeng.auth.WEIXIN")
    }

    @Test
    fun settingsShowTheCacheAndClearItAndBindAnInviter() {
        // 2048 bytes in the cache read as 2.00KB, since 2048 / 1024 = 2.00.
        File(cardiac.live.testing.app.cacheDir, "img.bin").writeBytes(ByteArray(2048))
        // An empty accountNumber means no inviter yet.
        answer("GET", "appapi/Relation/relation", obj("state" to 0, "accountNumber" to ""))
        val screen = openRoute("/userinfo/setting")
        assertEquals("2.00KB", screen.text(R.id.mUserSettingCache))

        // The inviter row gets its click listener only after the relation answer is handled.
        assertTrue(idleUntil { screen.findViewById<android.view.View>(R.id.mInvitePerson).hasOnClickListeners() })
        screen.click(R.id.mInvitePerson)
        val invite = latestDialog()
        invite.findViewById<EditText>(R.id.mInviteEdit).setText("100002")
        // A second answer makes the reload after binding show 100002.
        answer("GET", "appapi/Relation/relation", obj("state" to 0, "accountNumber" to "100002"))
        invite.click(R.id.mInviteConfirm)
        assertEquals("keyword=100002", request("POST", "appapi/Relation").getString("query"))
        waitText(screen, R.id.mInvitePersonText, "100002")

        // The test idles before clearing so the inviter reload has finished.
        idleUntil(500) { false }
        screen.click(R.id.mClearCache)
        latestDialog().click(R.id.mCommonHintConfirm)
        // Once the clear is confirmed, the size reads 0.0B.
        assertEquals("0.0B", screen.text(R.id.mUserSettingCache))
    }

    @Test
    fun accountBindingUnbindsAndBindsWechat() {
        // A phone and a wechatId mean both show as bound, and WeChat offers 解绑.
        answer("GET", "appapi/info/bind/status", obj("phone" to "13800138000", "wechatId" to "wx-old"))
        val screen = openRoute("/userinfo/accountSetting")
        waitText(screen, R.id.mWechatBind, "解绑")
        assertEquals("已绑定", screen.text(R.id.mPhoneBind))

        screen.click(R.id.mWechatBind)
        // Unbinding WeChat sends loginType=2.
        assertEquals("loginType=2", request("PUT", "appapi/member/account/relieve/oauth").getString("query"))
        waitText(screen, R.id.mWechatBind, "绑定")

        // The bind path reads this property as the WeChat auth answer. The new unionid must show
        // up in the bind query.
        System.setProperty("umeng.auth.WEIXIN", """{"unionid":"wx-new","name":"Lin"}""")
        screen.click(R.id.mWechatBind)
        assertTrue(request("PUT", "appapi/member/account/bing/oauth").getString("query").contains("wx-new"))
        waitText(screen, R.id.mWechatBind, "解绑")
    }

    @Test
    fun doNotDisturbIsSavedAndMirroredForCalls() {
        // messageSet 1 turns on the message switch. noDisturbingSet 0 leaves do-not-disturb off.
        answer("GET", "appapi/member/account/message/set", obj("messageSet" to 1, "dynamicMessageSet" to 0, "noDisturbingSet" to 0))
        val screen = openRoute("/userinfo/notificationSetting")
        val noDisturb = screen.findViewById<SwitchButton>(R.id.mNoBatherSetting)
        assertTrue(idleUntil { screen.findViewById<SwitchButton>(R.id.mMsgNotificationSetting).isChecked })
        assertFalse(noDisturb.isChecked)
        idleUntil(500) { false }
        // Turning on do-not-disturb sends type 7 with state 1 and stores 1 under
        // msg_setting_no_bather_text.
        noDisturb.isChecked = true
        assertEquals("state=1&type=7", request("PUT", "appapi/member/account/message/set").getString("query"))
        assertTrue(idleUntil { getSharePrefrences().getInt("msg_setting_no_bather_text", 0) == 1 })
    }

    @Test
    fun aPrivacySwitchWithoutThePermissionFlipsBack() {
        // All privacy switches start off.
        answer("GET", "appapi/member/account/message/set", obj("cloakingIntoSet" to 0, "rankingCloakingSet" to 0, "signInSet" to 0))
        // GZ_JCYS is granted (state 1). GZ_SXYS has state 2 and a notice shown when that switch is
        // tried.
        answer("GET", "appapi/info/list/all/permission", obj("authRoleNobilityPermissionVoList" to list(
            obj("permissionName" to "GZ_JCYS", "state" to 1),
            obj("permissionName" to "GZ_SXYS", "state" to 2, "notice" to "开通贵族后可上线隐身"))))
        val screen = openRoute("/userinfo/privateSetting")
        // The permission list is asked for with the current member id.
        assertEquals("memberId=me", request("GET", "appapi/info/list/all/permission").getString("query"))
        idleUntil(500) { false }

        // The enter-privacy switch is allowed and sends type 4 with state 1.
        screen.findViewById<SwitchButton>(R.id.mPrivateEnter).isChecked = true
        assertEquals("state=1&type=4", request("PUT", "appapi/member/account/message/set").getString("query"))

        val online = screen.findViewById<SwitchButton>(R.id.mOnlinePrivate)
        // The online-privacy switch shows the permission's notice in a dialog and turns itself
        // back off. Only one PUT in total, from the enter switch, is expected.
        online.isChecked = true
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() != null })
        assertEquals("开通贵族后可上线隐身", (ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mCommonCountDownHintContent)).text.toString())
        assertTrue(idleUntil { !online.isChecked })
        assertEquals(1, sentTo("PUT", "appapi/member/account/message/set"))
    }

    @Test
    fun giftSwitchesAreKeptOnTheDevice() {
        val screen = openRoute("/userinfo/giftSetting")
        val barrage = screen.findViewById<SwitchButton>(R.id.mGiftBarrageSetting)
        // The barrage switch starts on, matching the stored default of true.
        assertTrue(barrage.isChecked)
        idleUntil(500) { false }
        barrage.isChecked = false
        // Turning it off stores false under gift_barrage and sends no request.
        settle()
        assertTrue(idleUntil { !getSharePrefrences().getBoolean("gift_barrage", true) })
    }

    @Test
    fun aboutShowsTheVersionAndContactOpensTheServicePage() {
        val about = openRoute("/userinfo/aboutUs")
        // The about screen prefixes the version name with "Version ".
        assertTrue(about.text(R.id.mAboutVersionName).startsWith("Version "))

        // state 1 for the relation is the answer the settings screen gets here before contact is
        // clicked.
        answer("GET", "appapi/Relation/relation", obj("state" to 1))
        val settings = openRoute("/userinfo/setting")
        idleUntil(500) { false }
        // Contact starts a web activity whose web_url points at the service page.
        settings.click(R.id.mContactUs)
        val web = nextStartedActivity()!!
        assertTrue(web.getStringExtra("web_url")!!.contains("kefu.easemob.com"))
    }
}
