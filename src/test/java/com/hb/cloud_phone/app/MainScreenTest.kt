/*
 * Robolectric tests of the main screen and of theme selection, run against the API server that
 * ApiServerRule provides. Each test logs in, builds activities through setup(), then polls with
 * ApiServerRule.await because the device list loads asynchronously; a click that starts another
 * screen is checked with awaitStarted.
 */
package com.hb.cloud_phone.app

import android.graphics.Color
import com.hb.cloud_phone.R
import com.hb.cloud_phone.home.ui.PhoneDetailSettingActivity
import com.hb.cloud_phone.login.ui.LoginActivity
import com.hb.cloud_phone.mine.ui.AppSettingActivity
import com.hb.cloud_phone.mine.ui.SecurityPasswordActivity
import com.hb.common.bean.HomeListItem
import com.hb.common.event.BaseEventBus
import com.hb.common.util.MMKVUtil
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.ApiServerRule
import testsupport.loginAs
import testsupport.awaitStarted

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val server = ApiServerRule()

    /**
     * Builds a new LoginActivity on every call so the theme stored at that moment is applied; it
     * reads the one attribute, falls back to black if it is unset, and recycles the TypedArray
     * after reading.
     */
    private fun themeColor(): Int {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val values = screen.obtainStyledAttributes(intArrayOf(R.attr.textLoginTipsColorPrimary))
        return values.getColor(0, Color.BLACK).also { values.recycle() }
    }

    @Test
    fun screensTakeTheStoredTheme() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        assertEquals(app.getColor(R.color.yellow_primary), themeColor())
        // With no stored theme the yellow palette resolves; storing "blue" affects only screens
        // built afterwards, which is why themeColor builds a fresh one.
        MMKVUtil.setString("app_theme", "blue")
        assertEquals(app.getColor(R.color.blue_primary), themeColor())
    }

    @Test
    fun listsTheUsersPhonesAndOpensTheirScreens() {
        loginAs("zhangsan", "zs123456")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.mBinding.rvDevices
        ApiServerRule.await { list.adapter!!.itemCount == 6 }

        // The RecyclerView has no child views to click until it is measured and laid out; child 1
        // is the second row, whose item carries code CP0002.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        list.getChildAt(1).performClick()
        val detail = awaitStarted(PhoneDetailSettingActivity::class.java)
        assertEquals("CP0002", (detail.getSerializableExtra("data") as HomeListItem).code)

        main.mBinding.tvSetting.performClick()
        awaitStarted(AppSettingActivity::class.java)
        main.mBinding.tvSecurityCode.performClick()
        awaitStarted(SecurityPasswordActivity::class.java)
    }

    @Test
    fun refreshHomeListReloadsTheList() {
        loginAs("zhangsan", "zs123456")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val adapter = main.mBinding.rvDevices.adapter as com.hb.cloud_phone.cast_screen.adapter.CastSelectDeviceAdapter
        ApiServerRule.await { adapter.itemCount == 6 }
        // Emptying the adapter first makes the next wait prove that the refresh_home_list event
        // reloads the list, rather than passing on the earlier load.
        adapter.setList(emptyList())

        EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
        ApiServerRule.await { adapter.itemCount == 6 }
    }
}
