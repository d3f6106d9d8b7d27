package com.hb.cloud_phone.login

import android.os.Looper.getMainLooper
import android.os.Process
import android.text.InputType.*
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.*
import com.hb.cloud_phone.login.ui.*
import com.hb.cloud_phone.splash.ui.SplashActivity
import com.hb.cloud_phone.utils.ConfigManager
import com.hb.common.event.BaseEventBus
import org.greenrobot.eventbus.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import testsupport.*
import testsupport.ApiServerRule.*
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val server = ApiServerRule()
    val events = mutableListOf<String>()
    @Subscribe fun on(e: BaseEventBus) { events += e.key }

    fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    fun LoginActivity.login(user: String, pwd: String) = mBinding.run {
        ivAgree.performClick(); editUserName.setText(user); editPwd.setText(pwd); tvLogin.performClick()
    }

    fun LoginActivity.getCode(phone: String) = mBinding.run { tvLoginCode.performClick(); editPhone.setText(phone); tvGetCode.performClick() }

    @Test fun passwordLogin() {
        EventBus.getDefault().register(this)
        useKnownDevice()
        open().login(" zhangsan ", " zs123456 ")
        awaitStarted(MainActivity::class.java)
        assertEquals(listOf("fresh_user_center", "refresh_home_list", "update_user_header"), events)
    }

    @Test fun codeLoginAndWhitelist() {
        val a = open(); val b = a.mBinding
        a.getCode("13900000000")
        awaitToast(a.getString(R.string.login_white_list_tips))
        a.getCode("13800000001")
        await { !b.tvGetCode.isEnabled }
        assertEquals("60秒后重新获取", "${b.tvGetCode.text}")
        b.editCode.setText(lastSmsCode("13800000001"))
        b.ivAgree.performClick(); b.tvLogin.performClick()
        awaitStarted(MainActivity::class.java)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("获取验证码", "${b.tvGetCode.text}")
    }

    @Test fun newDeviceSwitchesToCode() {
        val b = open().apply { login("zhangsan", "zs123456") }.mBinding
        await { b.inputCodeLayout.isShown && !b.inputPwdLayout.isShown }
        assertEquals("新设备登录，请使用验证码登录", lastToast())
    }

    @Test fun formChecks() {
        val a = open(); val b = a.mBinding
        fun check(toast: String) { b.tvLogin.performClick(); assertEquals(toast, lastToast()) }
        check("请阅读并同意用户协议")
        b.ivAgree.performClick(); b.ivAgree.performClick()
        check("请阅读并同意用户协议")
        b.ivAgree.performClick()
        check("请输入用户名")
        b.editUserName.setText("zhangsan"); b.editPwd.setText("  ")
        check("请输入密码")
        b.tvLoginCode.performClick()
        check("请输入手机号")
        b.editPhone.setText("13800000001")
        check("请输入验证码")
        a.getCode(" ")
        Thread.sleep(500); shadowOf(getMainLooper()).idle()
        assertEquals("请输入手机号", lastToast())
    }

    @Test fun tabsAndPasswordToggle() {
        val b = open().mBinding
        for (tab in listOf(b.tvLoginCode, b.tvLoginPwd)) b.run {
            tab.performClick(); val code = tab == tvLoginCode
            assertEquals(listOf(0xFF333333.toInt(), 0xFFFFB400.toInt(), if (code) R.drawable.ic_login_bg_right else R.drawable.ic_login_bg_left,
                code, !code, !code), listOf(tab.currentTextColor, (if (code) tvLoginPwd else tvLoginCode).currentTextColor,
                shadowOf(icBg.background).createdFromResId, inputCodeLayout.isShown, inputPwdLayout.isShown, tvForgetPwd.isShown))
        }
        for ((type, icon) in listOf(TYPE_TEXT_VARIATION_VISIBLE_PASSWORD to R.drawable.ic_edit_content_show,
                TYPE_TEXT_VARIATION_PASSWORD to R.drawable.ic_edit_content_hide)) {
            b.ivHidePwd.performClick()
            assertEquals(listOf(TYPE_CLASS_TEXT or type, icon), listOf(b.editPwd.inputType, shadowOf(b.ivHidePwd.drawable).createdFromResId))
        }
    }

    @Test fun agreementLinks() {
        ConfigManager.getInstance().run { load {}; await { sysConfig != null } }
        val v = open().mBinding.tvProtocolInfo; val t = v.text as Spanned
        val spans = t.getSpans(0, t.length, ClickableSpan::class.java)
        listOf("用户协议", "隐私政策", "免责声明").forEachIndexed { i, title ->
            assertEquals("《$title》", t.substring(t.getSpanStart(spans[i]), t.getSpanEnd(spans[i])))
            spans[i].onClick(v)
            assertTrue(URL(awaitStarted(YJWebViewActivity::class.java).getStringExtra("url")).readText().contains("<h1>$title</h1>"))
        }
    }

    @Test fun environmentDialog() {
        val a = open(); val b = a.mBinding
        assertEquals("当前环境：生产环境", "${b.tvEnvironment.text}")
        assertEquals("当前版本：1.0.0", "${b.tvVersion.text}")
        b.tvEnvironment.performClick(); shadowOf(getMainLooper()).idle()
        (a.window.decorView.findText("切换：测试环境")!!.parent as View).performClick()
        awaitStarted(SplashActivity::class.java)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals("当前环境：测试环境", "${open().mBinding.tvEnvironment.text}")
    }

    @Test fun registerAndForgetPwd() {
        val phone = "137" + (10000000..99999999).random()
        val l = open().mBinding
        for ((link, c) in listOf(l.tvToRegister to RegisterActivity::class.java, l.tvForgetPwd to ForgetPwdActivity::class.java)) {
            link.performClick()
            val f = Robolectric.buildActivity(c, awaitStarted(c)).setup().get(); val b = f.mBinding
            b.etPhone.setText(phone); b.tvGetCode.performClick()
            await { !b.tvGetCode.isEnabled }
            b.etCode.setText(lastSmsCode(phone)); b.etPassword.setText("pw$phone"); b.btnConfirm.performClick()
            await { f.isFinishing }
        }
    }
}
