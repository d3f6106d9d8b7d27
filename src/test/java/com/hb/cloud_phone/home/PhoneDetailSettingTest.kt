/*
 * Robolectric tests of the phone detail screen, each opening it for one phone through open(),
 * which logs in, fetches that phone's item from device/page and passes it as the data extra.
 * Screens it starts are caught with awaitStarted and, through next(), built from the captured
 * intent; toasts and view states are awaited because API replies arrive from other threads.
 */
package com.hb.cloud_phone.home

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import apistub.ApiServer
import com.hb.cloud_phone.app.MainActivity
import com.hb.cloud_phone.cast_screen.ui.CastScreenActivity
import com.hb.cloud_phone.home.ui.PhoneDetailSettingActivity
import com.hb.cloud_phone.mine.ui.*
import com.hb.cloud_phone.recharge.ui.PhoneRenewActivity
import com.hb.common.bean.PageBean
import com.hb.common.event.BaseEventBus
import com.hb.common.net.ApiClient
import com.hb.common.util.MMKVUtil
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.*
import testsupport.ApiServerRule.await

@RunWith(RobolectricTestRunner::class)
class PhoneDetailSettingTest {
    @get:Rule
    val server = ApiServerRule()
    /**
     * Keys of every BaseEventBus event seen while this test is registered; only renames registers.
     */
    private val events = ArrayList<String>()
    private val guide = "点击云机画面即可进入云机"
    private val detail = PhoneDetailSettingActivity::class.java

    @Subscribe
    fun on(e: BaseEventBus) { events += e.key }

    /**
     * user holds name and password joined by a slash. seen is stored under first_click before the
     * screen is built, and false makes the screen show its entry guide; the controller is returned
     * so a test can pause and resume it.
     */
    private fun open(code: String, user: String = "zhangsan/zs123456", seen: Boolean = true) = user.split("/").let {
        loginAs(it[0], it[1])
        MMKVUtil.setBoolean("first_click", seen)
        val item = ApiClient().post<PageBean>("device/page", mapOf("page" to 1, "size" to 1, "code" to code),
            PageBean::class.java).data.data[0]
        buildActivity(detail, Intent().putExtra("data", item)).setup()
    }

    private fun toast(text: String) = awaitToast(text)

    /**
     * Keeps calling get until it returns non-null and hands back that value; the time limit is
     * await's.
     */
    private fun <T> poll(get: () -> T?): T {
        var v: T? = null
        await { get()?.also { v = it } != null }
        return v!!
    }

    /**
     * Waits for the intent the current screen started and builds the target activity from it
     * through setup.
     */
    private fun <T : Activity> next(screen: Class<T>) = buildActivity(screen, awaitStarted(screen)).setup().get()

    @Test
    fun showsDeviceGuidePolls() {
        ApiServer.giveDays("CP0002", 30)
        val c = open("CP0002", seen = false)
        val s = c.get()
        val b = s.mBinding
        // The id is masked to its first and last four digits, while the copy action puts the full
        // id on the clipboard.
        assertEquals(listOf("我的主力机", "正常", "8623******0002", "运行中"),
            listOf(b.tvName, b.tvStatus, b.tvId, b.tvRunningStatus).map { "${it.text}" })
        assertTrue(b.tvRemainingTime.text.endsWith("分钟"))
        assertFalse(b.tvAuthStatus.isShown)
        assertNotNull(s.window.decorView.findText(guide))
        s.tapText("复制")
        assertEquals("86230000000002", s.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // Clearing the image twice and seeing it refilled each time shows the screenshot is
        // fetched repeatedly, not once.
        repeat(2) {
            await { b.ivScreenshot.drawable != null }
            b.ivScreenshot.setImageDrawable(null)
        }
        // While paused, 3.5 s of real time bring no new image; resume starts the fetching again.
        c.pause()
        Thread.sleep(3500)
        await { b.ivScreenshot.drawable == null }
        c.resume()
        await { b.ivScreenshot.drawable != null }
        // A second screen built from the same intent has no guide: it is shown only the first
        // time.
        assertNull(buildActivity(detail, s.intent).setup().get().window.decorView.findText(guide))
    }

    @Test
    fun entersDevice() {
        ApiServer.giveDays("CP0001", 30)
        val screen = open("CP0001", seen = false).get()
        screen.tapText("进入云机")
        val cast = awaitStarted(CastScreenActivity::class.java)
        assertTrue("CP0001" in cast.getStringExtra("data")!!)
        assertTrue("room-ctr-0001" in cast.getStringExtra("connectConfig")!!)
        screen.tapText("确定")
        assertNotNull(awaitStarted(CastScreenActivity::class.java))
    }

    @Test
    fun refusesAuthorizedExpired() {
        // Each refusal is read from its toast: CP0005 cannot be entered and CP0006 cannot be
        // renewed as authorized phones, and CP0007 is refused as expired.
        open("CP0005").get().tapText("进入云机")
        toast("被授权的云手机不能进行此操作")
        open("CP0006").get().tapText("续费")
        toast("已授权的云手机不能续费")
        // The seeded phones have no time left: only a test gives a phone time.
        open("CP0007", "lisi/ls123456").get().tapText("进入云机")
        toast("云手机已到期")
    }

    @Test
    fun restartsAndResets() {
        ApiServer.giveDays("CP0008", 30)
        open("CP0008", "wangwu/ww123456").get().run {
            // The main screen is built so that it exists to read the list again after the restart.
            buildActivity(MainActivity::class.java).setup()
            tapText("重启")
            tapText("确定")
            toast("操作成功")
            assertEquals("重启中", mBinding.tvRunningStatus.text)
            // While the phone restarts, the screenshot is hidden and entering it is refused.
            assertFalse(mBinding.ivScreenshot.isShown)
            tapText("进入云机")
            toast("云手机重启中，请稍后再试")
            // The main screen reads the phones again until the replacement runs this one again.
            awaitAsClockRuns { mBinding.tvRunningStatus.text == "运行中" }
            assertEquals("运行中", mBinding.tvRunningStatus.text)
            assertTrue(mBinding.ivScreenshot.isShown)
        }
        open("CP0004").get().run {
            // The factory reset of CP0004 answers with the failure toast.
            tapText("恢复出厂")
            tapText("确定")
            toast("操作失败")
        }
    }

    @Test
    fun renames() {
        // Registered before the rename so that refresh_home_list is caught.
        EventBus.getDefault().register(this)
        open("CP0008", "wangwu/ww123456").get().run {
            tapText("修改名称")
            (BaseDialog.getRunningDialogList().last() as InputDialog).setInputText(" 备用机 ")
            tapText("确定")
            await { "refresh_home_list" in events }
            assertEquals("备用机", mBinding.tvName.text)
        }
    }

    @Test
    fun renews() {
        open("CP0001").get().tapText("续费")
        next(PhoneRenewActivity::class.java).run {
            // The order summary lists package, plan with price, and phone name over three lines.
            assertEquals("套餐：标准版云手机\n规格：月卡 价格：￥39.00\n云机：云手机-01", mBinding.tvOrder.text)
            tapText("立即支付")
            assertEquals("未支付", mBinding.tvPayResult.text)
        }
    }

    @Test
    fun savesScreenshot() = open("CP0001").get().run {
        // Before the first preview frame there is nothing to save.
        shadowOf(application).grantPermissions(READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE)
        tapText("截图")
        // Denying the permissions now makes the second tap, once a frame exists, ask for them.
        shadowOf(application).denyPermissions(READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE)
        await { mBinding.ivScreenshot.drawable != null }
        tapText("截图")
        val ask = shadowOf(this).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED for both requested permissions, which brings the
        // refusal toast.
        onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(2) { -1 })
        toast("需要授予文件读写权限")
        // The write permission alone is granted before the save succeeds.
        shadowOf(application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        tapText("文件传输")
        toast("图片已保存到相册")
    }

    @Test
    fun changesAuthorizesTransfers() = open("CP0007", "lisi/ls123456").get().run {
        tapText("更换云机")
        next(SelectReplaceDeviceActivity::class.java).run {
            // The replacement screen receives the phone's full id.
            assertEquals("86230000000007", intent.getStringExtra("phoneId"))
            poll { window.decorView.findText("云手机-05") }
            tapText("云手机-05")
            tapText("确定")
            toast("操作成功")
        }
        // Shared by the authorize and transfer forms: the transfer screen is a
        // PhoneAuthorizeActivity subclass, and both open with fromType 2 and the phone's name.
        fun form(t: String, c: Class<out PhoneAuthorizeActivity>, account: String, answer: String) {
            tapText(t)
            next(c).run {
                assertEquals(2, intent.getIntExtra("fromType", 0))
                assertEquals("云机：云手机-07", mBinding.tvDevices.text)
                mBinding.etAccount.setText(account)
                tapText("确定")
                toast(answer)
            }
        }
        form("授权管理", PhoneAuthorizeActivity::class.java, "wangwu", "操作成功")
        // An unknown account is refused with its own toast.
        form("云机转移", PhoneTransferActivity::class.java, "nobody", "账号不存在")
    }
}
