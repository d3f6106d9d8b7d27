/*
 * Robolectric tests of the settings screens, reading and writing the MMKV store that the screens
 * share and rebuilding screens to see stored values take effect. Login state lives in the
 * UserInfoHelper instance, which tests read and replace directly; the security code tests log in
 * first and then open the security screen.
 */
package com.hb.cloud_phone.mine

import android.app.Activity
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import com.hb.cloud_phone.R
import com.hb.cloud_phone.login.ui.LoginActivity
import com.hb.cloud_phone.mine.ui.*
import com.hb.cloud_phone.splash.ui.SplashActivity
import com.hb.cloud_phone.utils.UserInfoHelper
import com.hb.cloud_phone.weight.*
import com.hb.cloud_phone.weight.view.SwitchButton
import com.hb.common.bean.UserDetailBean
import com.hb.common.util.MMKVUtil
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.*
import testsupport.ApiServerRule.await

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val server = ApiServerRule()
    private val user = UserInfoHelper.getInstance()

    private fun <T : Activity> open(c: Class<T>) = Robolectric.buildActivity(c).setup().get()
    private fun settings() = open(AppSettingActivity::class.java)
    /**
     * In an AppSettingItem the switch is the second child.
     */
    private val AppSettingItem.sw get() = getChildAt(1) as SwitchButton

    @Test
    fun switchesShowAndSaveTheStore() {
        // Stored before the screen is built so the push switch starts off.
        MMKVUtil.setBoolean("app_push", false)
        var s = settings()
        var b = s.mBinding!!
        assertEquals(0, s.window.attributes.flags and FLAG_SECURE)
        val shown = { listOf(b.stopScreen.sw, b.newPush.sw, b.exitConfirmSb, b.personalizeRecommend.sw).map { it.isChecked } }
        // Start state: stop-screen and push off, exit confirmation on, personalised recommendation
        // off.
        assertEquals(listOf(false, false, true, false), shown())
        b.stopScreen.sw.performClick()
        assertEquals("重启应用后生效", lastToast())
        // The exit switch goes from on to off and the others from off to on; the store then holds
        // screenshot and app_push true and app_exit_confirm false.
        listOf(b.newPush.sw, b.exitConfirmSb, b.personalizeRecommend.sw, b.landscapePreview.sw).forEach { it.performClick() }
        assertEquals(listOf(true, true, false), listOf(MMKVUtil.getBoolean("screenshot", false),
            MMKVUtil.getBoolean("app_push", false), MMKVUtil.getBoolean("app_exit_confirm", true)))
        s = settings()
        b = s.mBinding!!
        // A rebuilt screen shows stop-screen and push on and exit confirmation off, but
        // personalised recommendation off again although it was tapped on; the window now carries
        // FLAG_SECURE.
        assertEquals(listOf(true, true, false, false), shown())
        assertEquals(FLAG_SECURE, s.window.attributes.flags and FLAG_SECURE)
    }

    @Test
    fun entriesOpenTheirScreens() {
        val s = settings()
        val b = s.mBinding!!
        b.languageUpdate.performClick(); awaitStarted(LanguageActivity::class.java)
        b.themeUpdate.performClick(); awaitStarted(ThemeActivity::class.java)
        b.aboutMe.performClick(); awaitStarted(AboutMeActivity::class.java)
        // A file is written first so clearing has something to delete.
        s.cacheDir.resolve("c").writeText("c")
        b.cleanCache.performClick()
        assertEquals(0, s.cacheDir.list()!!.size)
        assertEquals("缓存清理成功", lastToast())
        b.restartApp.performClick(); awaitStarted(SplashActivity::class.java)
        assertTrue(s.isFinishing)

        // Picking the blue theme stores blue and finishes; settings, theme and about screens built
        // afterwards all resolve colorPrimary to blue.
        open(ThemeActivity::class.java).apply { tapText("蓝色主题"); assertTrue(isFinishing) }
        assertEquals("blue", MMKVUtil.getString("app_theme", ""))
        val about = open(AboutMeActivity::class.java)
        for (screen in listOf(settings(), open(ThemeActivity::class.java), about)) {
            val attrs = screen.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
            assertEquals(s.getColor(R.color.blue_primary), attrs.getColor(0, 0))
        }
        assertNotNull(about.window.decorView.findText("当前版本：1.0.0"))
        open(LanguageActivity::class.java).apply { tapText("English"); assertTrue(isFinishing) }
        assertEquals("en", MMKVUtil.getString("app_language", ""))
        // English takes effect in the application's configuration at once and on a new settings
        // screen; switching back restores Chinese text.
        assertEquals("en", s.application.resources.configuration.locales[0].language)
        assertNotNull(settings().window.decorView.findText("Clear cache"))
        open(LanguageActivity::class.java).apply { tapText("简体中文"); assertTrue(isFinishing) }
        assertNotNull(settings().window.decorView.findText("清理缓存"))
    }

    @Test
    fun logoutAndRefusedTokenLandOnLogin() {
        loginAs("lisi", "ls123456")
        val login = user.userInfo
        // Round 2 reuses the token that round 1 ended at the replacement.
        for (toast in listOf(null, "登录已失效，请重新登录")) {
            // Each round restores the saved login before opening settings.
            user.userInfo = login
            val s = settings()
            s.mBinding!!.logout.performClick()
            s.tapText("确定")
            await { s.isFinishing }
            awaitStarted(LoginActivity::class.java)
            assertFalse(user.isLogin)
            if (toast != null) assertEquals(toast, lastToast())
        }
    }

    private fun security(name: String, pw: String) = loginAs(name, pw).let { open(SecurityPasswordActivity::class.java) }

    @Test
    fun securityCodeIsSetAndScreenCloses() {
        val s = security("lisi", "ls123456")
        val b = s.mBinding!!
        assertEquals("绑定手机： 138****0002", b.tvPhone.text.toString())
        // An empty detail bean replaces the stored one; the code still goes to the bound phone,
        // and after success the nickname is back, so the detail is loaded again.
        user.userDetail = UserDetailBean()
        b.tvGetCode.performClick()
        assertFalse(b.tvGetCode.isEnabled)
        awaitToast("验证码已发送")
        assertTrue(b.tvGetCode.text.endsWith("秒后重新获取"))
        val code = ApiServerRule.lastSmsCode("13800000002")
        // The repeat has a leading space and still matches, so both fields are trimmed.
        b.etCode.setText(code); b.etPassword.setText("abc123"); b.etPasswordAgain.setText(" abc123")
        b.btnConfirm.performClick()
        await { s.isFinishing }
        assertEquals("操作成功", lastToast())
        assertEquals("李四", user.userDetail.nickName)
    }

    @Test
    fun securityCodeRefusals() {
        val s = security("lisi", "ls123456")
        val b = s.mBinding!!
        // Each row is code, password, repeat and expected toast, split on commas: a blank and then
        // a five-character password are refused, then a missing and a short repeat, a mismatch,
        // and finally a wrong code.
        for (row in listOf(",,,请输入验证码", "1, ,,请输入密码", "1,12345 ,,请输入6位以上的新安全码", "1,123456,,请再次输入密码",
            "1,123456,12345,请输入正确的密码", "1,123456,654321,两次输入的密码不一致", "1,123456,123456,验证码错误或已失效")) {
            val f = row.split(",")
            b.etCode.setText(f[0]); b.etPassword.setText(f[1]); b.etPasswordAgain.setText(f[2])
            b.btnConfirm.performClick()
            awaitToast(f[3])
        }
        assertFalse(s.isFinishing)
        // An account without a bound phone is refused, and the button stays enabled.
        val getCode = security("wangwu", "ww123456").mBinding!!.tvGetCode
        getCode.performClick()
        assertEquals("未绑定手机号", lastToast())
        assertTrue(getCode.isEnabled)
    }
}
