/*
 * Robolectric tests of the login screen and the screens it links to, run against the API server
 * from ApiServerRule. The helpers drive the form: login ticks the agreement and submits name and
 * password, while getCode switches to the code tab and requests an SMS code, which lastSmsCode
 * reads back from the server. Results are awaited because replies arrive from other threads, and
 * screens started by a click are checked with awaitStarted.
 */
package com.hb.cloud_phone.login

import android.os.Looper.getMainLooper
import android.os.Process
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.MainActivity
import com.hb.cloud_phone.app.YJWebViewActivity
import com.hb.cloud_phone.login.ui.ForgetPwdActivity
import com.hb.cloud_phone.login.ui.LoginActivity
import com.hb.cloud_phone.login.ui.RegisterActivity
import com.hb.cloud_phone.splash.ui.SplashActivity
import com.hb.cloud_phone.utils.ConfigManager
import com.hb.common.event.BaseEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import testsupport.ApiServerRule
import testsupport.ApiServerRule.await
import testsupport.ApiServerRule.lastSmsCode
import testsupport.ApiServerRule.useKnownDevice
import testsupport.awaitStarted
import testsupport.awaitToast
import testsupport.findText
import testsupport.lastToast
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val server = ApiServerRule()
    /**
     * Keys of BaseEventBus events in arrival order while the test is registered; only
     * passwordLogin registers.
     */
    val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: BaseEventBus) {
        events += event.key
    }

    fun open(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The agreement box toggles, so calling this twice on one screen would untick it.
     */
    fun LoginActivity.login(username: String, password: String) = mBinding.run {
        ivAgree.performClick()
        editUserName.setText(username)
        editPwd.setText(password)
        tvLogin.performClick()
    }

    fun LoginActivity.getCode(phone: String) = mBinding.run {
        tvLoginCode.performClick()
        editPhone.setText(phone)
        tvGetCode.performClick()
    }

    @Test
    fun passwordLogin() {
        EventBus.getDefault().register(this)
        // useKnownDevice lets the password login through; without it the server treats the device
        // as new, as newDeviceSwitchesToCode shows. The spaces around name and password are
        // trimmed.
        useKnownDevice()
        open().login(" zhangsan ", " zs123456 ")
        awaitStarted(MainActivity::class.java)
        // A login posts exactly these three events, in this order.
        assertEquals(listOf("fresh_user_center", "refresh_home_list", "update_user_header"), events)
    }

    @Test
    fun codeLoginAndWhitelist() {
        val login = open()
        val binding = login.mBinding
        // One number is refused by the whitelist check; the other gets a code and disables the
        // button while the countdown runs.
        login.getCode("13900000000")
        awaitToast(login.getString(R.string.login_white_list_tips))
        login.getCode("13800000001")
        await { !binding.tvGetCode.isEnabled }
        // The first tick shows 60 s, or 59 s when main-thread work moved the clock on before it.
        assertTrue(binding.tvGetCode.text.toString() in listOf("60秒后重新获取", "59秒后重新获取"))
        binding.editCode.setText(lastSmsCode("13800000001"))
        binding.ivAgree.performClick()
        binding.tvLogin.performClick()
        awaitStarted(MainActivity::class.java)
        // Sixty seconds of looper time end the countdown and restore the button text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("获取验证码", binding.tvGetCode.text.toString())
    }

    @Test
    fun newDeviceSwitchesToCode() {
        val login = open()
        val binding = login.mBinding
        login.login("zhangsan", "zs123456")
        await { binding.inputCodeLayout.isShown && !binding.inputPwdLayout.isShown }
        assertEquals("新设备登录，请使用验证码登录", lastToast())
    }

    @Test
    fun formChecks() {
        val login = open()
        val binding = login.mBinding
        fun check(toast: String) {
            binding.tvLogin.performClick()
            assertEquals(toast, lastToast())
        }
        // Checks run in a fixed order: agreement first, then name and password, and on the code
        // tab phone and then code.
        check("请阅读并同意用户协议")
        binding.ivAgree.performClick()
        binding.ivAgree.performClick()
        // Two taps tick and then untick the box, so the agreement is still missing.
        check("请阅读并同意用户协议")
        binding.ivAgree.performClick()
        check("请输入用户名")
        binding.editUserName.setText("zhangsan")
        binding.editPwd.setText("  ")
        // A password of only spaces counts as empty.
        check("请输入密码")
        binding.tvLoginCode.performClick()
        check("请输入手机号")
        binding.editPhone.setText("13800000001")
        check("请输入验证码")
        login.getCode(" ")
        Thread.sleep(500)
        shadowOf(getMainLooper()).idle()
        // A blank phone number on the code request is refused with the same prompt.
        assertEquals("请输入手机号", lastToast())
    }

    @Test
    fun tabsAndPasswordToggle() {
        val binding = open().mBinding
        for (tab in listOf(binding.tvLoginCode, binding.tvLoginPwd)) {
            tab.performClick()
            val codeTab = tab == binding.tvLoginCode
            val otherTab = if (codeTab) binding.tvLoginPwd else binding.tvLoginCode
            val background = if (codeTab) R.drawable.ic_login_bg_right else R.drawable.ic_login_bg_left
            // The active tab is dark grey and the other amber; the code tab uses the right
            // background image and the password tab the left, and the forgot-password link shows
            // only on the password tab.
            assertEquals(0xFF333333.toInt(), tab.currentTextColor)
            assertEquals(0xFFFFB400.toInt(), otherTab.currentTextColor)
            assertEquals(background, shadowOf(binding.icBg.background).createdFromResId)
            assertEquals(listOf(codeTab, !codeTab, !codeTab),
                listOf(binding.inputCodeLayout.isShown, binding.inputPwdLayout.isShown, binding.tvForgetPwd.isShown))
        }
        val toggles = listOf(TYPE_TEXT_VARIATION_VISIBLE_PASSWORD to R.drawable.ic_edit_content_show,
            TYPE_TEXT_VARIATION_PASSWORD to R.drawable.ic_edit_content_hide)
        // Each tap flips the password field: the first shows the text with the show icon, the
        // second hides it again.
        for ((variation, icon) in toggles) {
            binding.ivHidePwd.performClick()
            assertEquals(TYPE_CLASS_TEXT or variation, binding.editPwd.inputType)
            assertEquals(icon, shadowOf(binding.ivHidePwd.drawable).createdFromResId)
        }
    }

    @Test
    fun agreementLinks() {
        val config = ConfigManager.getInstance()
        // The system config is loaded before the screen is built, so its protocol text holds the
        // three link spans.
        config.load {}
        await { config.sysConfig != null }
        val protocolView = open().mBinding.tvProtocolInfo
        val text = protocolView.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The spans are checked in order: each covers its title in book-title brackets and opens
        // the web view at a URL whose page carries that title as its h1.
        listOf("用户协议", "隐私政策", "免责声明").forEachIndexed { index, title ->
            assertEquals("《$title》", text.substring(text.getSpanStart(spans[index]), text.getSpanEnd(spans[index])))
            spans[index].onClick(protocolView)
            val page = URL(awaitStarted(YJWebViewActivity::class.java).getStringExtra("url")).readText()
            assertTrue(page.contains("<h1>$title</h1>"))
        }
    }

    @Test
    fun environmentDialog() {
        val login = open()
        val binding = login.mBinding
        assertEquals("当前环境：生产环境", binding.tvEnvironment.text.toString())
        assertEquals("当前版本：1.0.0", binding.tvVersion.text.toString())
        binding.tvEnvironment.performClick()
        shadowOf(getMainLooper()).idle()
        (login.window.decorView.findText("切换：测试环境")!!.parent as View).performClick()
        awaitStarted(SplashActivity::class.java)
        // Switching kills the process and starts the splash screen; a new login screen shows the
        // chosen environment, so the choice is stored.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals("当前环境：测试环境", open().mBinding.tvEnvironment.text.toString())
    }

    @Test
    fun registerAndForgetPwd() {
        // The same number is registered and then has its password reset.
        val phone = "137" + (10000000..99999999).random()
        val loginBinding = open().mBinding
        val links = listOf(loginBinding.tvToRegister to RegisterActivity::class.java,
            loginBinding.tvForgetPwd to ForgetPwdActivity::class.java)
        for ((link, screen) in links) {
            link.performClick()
            // Each form is built from the intent its link started, filled with a fresh code and
            // confirmed; it finishes on success.
            val form = Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get()
            val binding = form.mBinding
            binding.etPhone.setText(phone)
            binding.tvGetCode.performClick()
            await { !binding.tvGetCode.isEnabled }
            binding.etCode.setText(lastSmsCode(phone))
            binding.etPassword.setText("pw$phone")
            binding.btnConfirm.performClick()
            await { form.isFinishing }
        }
    }
}
