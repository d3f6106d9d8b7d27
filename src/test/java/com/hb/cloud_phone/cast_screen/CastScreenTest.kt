/*
 * Robolectric tests of the cast screen, driven against the API server from ApiServerRule and the
 * CloudPhone class, which records joins, touches, commands, files, clipboard text and settings,
 * and can push reports and disconnects back. start() resets that record, logs in and builds the
 * activity intent from two API responses; open() then runs the full lifecycle and waits for
 * CloudPhone.client, so most tests begin on a connected screen. idle() advances the main looper
 * clock to run delayed work, while await polls for results that arrive from other threads.
 */
package com.hb.cloud_phone.cast_screen

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import apistub.ApiServer
import app.render.StreamRenderer
import com.google.gson.JsonObject
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.MainActivity
import com.hb.cloud_phone.cast_screen.ui.CastScreenActivity
import com.hb.common.bean.HomeListItem
import com.hb.common.event.BaseEventBus
import com.hb.common.net.ApiClient
import com.hb.common.util.MMKVUtil
import com.yjz.pullstream.webrtc.CloudPhone
import com.yjz.pullstream.webrtc.data.CommandCode
import com.yjz.pullstream.webrtc.listener.ErrorCode
import com.yjz.pullstream.webrtc.listener.PullMonitorState
import com.yjz.pullstream.webrtc.listener.WebRTCReport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import testsupport.ApiServerRule
import testsupport.ApiServerRule.await
import testsupport.awaitAsClockRuns
import testsupport.awaitStarted
import testsupport.findText
import testsupport.lastToast
import testsupport.loginAs
import testsupport.tapText
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class CastScreenTest {
    @get:Rule
    val server = ApiServerRule()

    private lateinit var activity: CastScreenActivity
    private val binding get() = activity.mBinding
    private val leftPanel get() = binding.includeLayout
    private val menuButton get() = binding.myDragFloatActionButton

    /** The clock of the main looper when the app reported a phone running again (status 0). */
    private var runningReportedAt = 0L

    /**
     * Sets runningReportedAt only for a restart_reset_list event whose list has every phone at
     * running status 0; until such an event arrives it stays 0, which the restart test waits on.
     */
    @Subscribe
    fun onEvent(event: BaseEventBus) {
        if (event.key == "restart_reset_list" && (event.value as List<HomeListItem>).all { it.deviceRunningStatus == 0 }) {
            runningReportedAt = SystemClock.uptimeMillis()
        }
    }

    @Before
    fun giveTheFirstPhoneTime() {
        // CP0001 is the default phone of start() and open(); giving it 30 days before each test
        // keeps it from being refused as expired.
        ApiServer.giveDays("CP0001", 30)
    }

    /**
     * Advances the main looper clock by milliseconds and runs every task that falls due; with the
     * default 0 it runs only tasks that are already due.
     */
    private fun idle(milliseconds: Long = 0) = idleMainLooper(milliseconds, MILLISECONDS)

    private fun tap(vararg views: View) = views.forEach { it.performClick() }

    /**
     * Room of the most recent join; joins.last() throws if nothing has joined yet.
     */
    private fun currentRoom() = CloudPhone.joins.last().roomId

    /**
     * Posts page 1 with size 1, filtered by code, so the device page holds at most the one
     * matching phone; returns the data object of the response.
     */
    private fun api(path: String, code: String) = ApiClient().post<JsonObject>(path,
        mapOf("page" to 1, "size" to 1, "code" to code), JsonObject::class.java).data

    /** The cast screen of the phone with code, connecting with the config of configCode. */
    private fun start(code: String = "CP0001", configCode: String = code): ActivityController<CastScreenActivity> {
        // Reset comes first so records from an earlier test cannot satisfy this test's waits. The
        // intent carries JSON text: the first element of the device page under data, and the
        // connect config under connectConfig; configCode lets a test open one phone with another
        // phone's connection, as the expiry poll test does.
        CloudPhone.reset()
        loginAs("zhangsan", "zs123456")
        val intent = Intent()
            .putExtra("data", "${api("device/page", code)["data"].asJsonArray[0]}")
            .putExtra("connectConfig", "${api("device/connect-config", configCode)}")
        // Returned before create() so a caller can change CloudPhone first, such as its rotation,
        // or step the lifecycle by hand.
        return Robolectric.buildActivity(CastScreenActivity::class.java, intent)
    }

    private fun open(code: String = "CP0001"): CastScreenActivity {
        activity = start(code).setup().get()
        // The client is set asynchronously after setup, so commands can only be checked once this
        // wait passes.
        await { CloudPhone.client != null }
        return activity
    }

    /**
     * Sends one event at x pixels and at half the view height, so every recorded y in portrait is
     * 0.5.
     */
    private fun touch(view: View, action: Int, x: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 9, action, x, view.height / 2f, 0))

    @Test
    fun connectAndTouches() {
        val controller = start().create()
        activity = controller.get()
        idle()
        // After create() alone, the loading layer already shows its text; the join and the hiding
        // of the layer come only after start, resume and visible.
        assertEquals("加载中…", binding.tvTips.text.toString())
        assertEquals(View.VISIBLE, binding.loadingLayout.visibility)
        controller.start().resume().visible()
        await { !binding.loadingLayout.isShown }
        assertEquals("room-ctr-0001", CloudPhone.joins.single().roomId)
        val view = StreamRenderer.view!!
        assertSame(binding.castContainer, view.parent)
        touch(view, MotionEvent.ACTION_DOWN, 80f)
        touch(view, MotionEvent.ACTION_MOVE, 83f)
        touch(view, MotionEvent.ACTION_UP, 240f)
        idle()
        // Only DOWN and UP are recorded; the MOVE 3 pixels on produces no entry. The expected x
        // values match division by a 320-pixel width: 80 gives 0.25 and 240 gives 0.75.
        assertEquals(listOf("0 0.25 0.5", "1 0.75 0.5"), CloudPhone.touches.map { "${it.action} ${it.x} ${it.y}" })
    }

    @Test
    fun landscapeTouchesStayWithinOne() {
        val controller = start()
        // Rotation is set before setup so the screen connects already in landscape; the same
        // 80-pixel touch then maps to x 0.5, and y must stay within 0 to 1.
        CloudPhone.rotation = 1
        activity = controller.setup().get()
        await { !binding.loadingLayout.isShown }
        val view = StreamRenderer.view!!
        touch(view, MotionEvent.ACTION_DOWN, 80f)
        idle()
        val sent = CloudPhone.touches.single()
        assertEquals(0.5f, sent.x)
        assertTrue(sent.y in 0f..1f)
    }

    @Test
    fun keys() {
        open()
        // Each tap sends exactly one command, recorded in tap order.
        tap(binding.ivBack, binding.ivHome, binding.ivTask, leftPanel.tvVolumeUp, leftPanel.tvVolumeDown)
        assertEquals(listOf(CommandCode.BACK, CommandCode.HOME, CommandCode.TASK, CommandCode.VOICE_ADD,
            CommandCode.VOICE_DOWN), CloudPhone.commands)
    }

    @Test
    fun leftPanel() {
        // CP0002 and CP0004 get time while CP0003 stays expired; CP0004 is still refused as frozen
        // and CP0005 as authorized, which the toasts below check. Starting on CP0002 lets ivLast
        // step back to CP0001's room and ivNext return.
        ApiServer.giveDays("CP0002", 30)
        ApiServer.giveDays("CP0004", 30)
        open("CP0002")
        val devices = activity.selectDeviceAdapter
        await { devices.data.size == 6 }
        tap(binding.ivLast)
        await { currentRoom() == "room-ctr-0001" }
        tap(binding.ivNext)
        await { currentRoom() == "room-ctr-0002" }
        // ivNext from CP0002 reaches CP0003, which is refused with the expired toast; menuButton
        // then opens the list in which phones are tapped by name.
        tap(binding.ivNext, menuButton)
        assertEquals("云手机已到期", lastToast())
        activity.tapText("云手机-04")
        assertEquals("云手机已被冻结", lastToast())
        activity.tapText("云手机-05")
        assertEquals("被授权的云手机不能进行此操作", lastToast())
        activity.tapText("云手机-01")
        await { currentRoom() == "room-ctr-0001" }
        tap(leftPanel.ivSelectGroup)
        // The group list starts with the all-devices entry, then the two groups; picking the
        // second leaves two phones.
        assertEquals(listOf("全部设备", "工作", "娱乐"), activity.groupAdapter.data.map { it.name })
        activity.tapText("娱乐")
        await { devices.data.size == 2 }
        // A pull refresh keeps the chosen group: the reload still returns only CP0003 and CP0004,
        // and idle(3000) lets its delayed work run.
        leftPanel.refreshLayout.autoRefresh()
        idle(3000)
        await { !leftPanel.refreshLayout.isRefreshing }
        assertEquals("娱乐", leftPanel.tvSelectDevicesTitle.text.toString())
        assertEquals(listOf("CP0003", "CP0004"), devices.data.map { it.code })
        assertFalse(leftPanel.refreshLayout.autoLoadMore())
    }

    @Test
    fun clarityAndIsp() {
        open()
        // Choosing this clarity sets CloudPhone.clarity to 2 and updates the label in both the top
        // bar and the left panel.
        tap(binding.tvResolution)
        activity.tapText("标清")
        assertEquals(2, CloudPhone.clarity)
        assertEquals("标清", leftPanel.tvResolution.text.toString())
        assertEquals("标清", binding.tvResolution.text.toString())
        tap(binding.tvIsp)
        activity.tapText("联通")
        // A new ISP rejoins with a signal server URL containing /cu; a freshly opened screen shows
        // the same ISP, so the choice outlives this activity.
        await { "/cu" in CloudPhone.joins.last().signalServerUrl }
        assertEquals("联通", open().mBinding.tvIsp.text.toString())
    }

    @Test
    fun functionGrid() {
        // open() also sets activity here; its shadow captures the activity-for-result that the
        // upload item starts.
        val shadowActivity = shadowOf(open())
        shadowOf(activity.application).grantPermissions(READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE)
        tap(menuButton)
        activity.tapText("上传文件")
        val file = Uri.fromFile(activity.cacheDir.resolve("f").apply { writeText("hi") })
        // Result code -1 is Activity.RESULT_OK; the file URI is delivered as the picker's answer,
        // and its bytes then reach CloudPhone.files.
        shadowActivity.receiveResult(shadowActivity.nextStartedActivityForResult.intent, -1, Intent().setData(file))
        await { CloudPhone.files.isNotEmpty() }
        assertEquals("hi", String(CloudPhone.files[0].bytes))
        activity.tapText("隐藏虚拟键")
        assertEquals(View.GONE, binding.btmLayout.visibility)
        // Hiding the keys also stores false under virtual_key; showing them again brings the
        // bottom bar back.
        assertFalse(MMKVUtil.getBoolean("virtual_key", true))
        activity.tapText("显示虚拟键")
        assertTrue(binding.btmLayout.isShown)
        activity.tapText("剪切板")
        // The clipboard item opens a DialogX input dialog, whose text is sent to the phone on the
        // send button.
        activity.findViewById<EditText>(com.kongzue.dialogx.R.id.txt_input).setText("hello")
        activity.tapText("发送")
        assertEquals("hello", CloudPhone.clip)
        activity.tapText("摇一摇")
        // Shake asks for confirmation before it runs; exit then finishes the screen.
        activity.tapText("确定")
        activity.tapText("退出")
        assertTrue(activity.isFinishing)
    }

    /**
     * Restart from the grid; the main screen, open behind, hears of it and reads the phones again
     * until the replacement runs the phone again, and the cast screen rejoins the same room 6 s
     * after that report.
     */
    @Test
    fun restartRejoinsSixSecondsAfterThePhoneRunsAgain() {
        // CP0006 is given time so it can be opened; the test registers for events only after both
        // the cast screen and the main screen behind it exist.
        ApiServer.giveDays("CP0006", 30)
        open()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        EventBus.getDefault().register(this)
        await { activity.selectDeviceAdapter.data.size == 6 }
        tap(menuButton)
        activity.tapText("云手机-06")
        // Two joins: the first phone from open(), then CP0006 after the switch.
        await { CloudPhone.joins.size == 2 }
        val room = currentRoom()
        tap(menuButton)
        activity.tapText("重启")
        activity.tapText("确定")
        // Restart drops the client and shows the restarting text while the phone is down.
        await { CloudPhone.client == null }
        assertEquals("云手机重启中…", binding.tvTips.text.toString())
        awaitAsClockRuns { runningReportedAt != 0L }
        assertTrue(runningReportedAt > 0)
        // Steps of 10 ms: other main-thread work may move the clock on within one idle call.
        var stepStart = runningReportedAt
        // stepStart holds the clock at the start of the step in which the third join appeared, and
        // the loop also stops 7000 ms after the report. Example: a report at 1000 ms and a join
        // during the step from 6990 ms leave stepStart at 6990, exactly the 5990 bound, so a join
        // before about 6 s fails the check.
        while (CloudPhone.joins.size == 2 && stepStart < runningReportedAt + 7000) {
            stepStart = SystemClock.uptimeMillis()
            idle(10)
        }
        assertTrue(stepStart >= runningReportedAt + 5990)
        // The rejoin is the third join, goes to the same room, and leaves the loading layer
        // hidden.
        assertEquals(3, CloudPhone.joins.size)
        assertEquals(room, currentRoom())
        assertEquals(View.GONE, binding.loadingLayout.visibility)
    }

    @Test
    fun switchesAndClipboard() {
        open()
        // idle(1500) lets the delayed start-up state arrive: both switches start on and the input
        // method is DISABLE.
        idle(1500)
        assertTrue(leftPanel.keyboardSwitch.isChecked)
        assertTrue(leftPanel.muteSwitch.isChecked)
        assertEquals("DISABLE", "${CloudPhone.ime}")
        // The two taps each send one action, in order; the first, from the keyboard switch,
        // matches the input method's new ENABLE.
        tap(leftPanel.keyboardSwitch, leftPanel.muteSwitch)
        assertEquals("ENABLE", "${CloudPhone.ime}")
        assertEquals(listOf("ENABLE", "DISABLE"), CloudPhone.actions.map { "${it.value}" })
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // Local clipboard changes reach the phone with no idle; text copied on the phone reaches
        // the local clipboard only after the main looper runs.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "local"))
        assertEquals("local", CloudPhone.clip)
        CloudPhone.copy("cloud")
        idle()
        assertEquals("cloud", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun reportsAndStates() {
        open()
        // Each round trip time sits on a colour boundary: 100 ms is green, 101 yellow, 300 orange
        // and 301 red.
        val colors = listOf(100 to R.color.color_green, 101 to R.color.color_yellow, 300 to R.color.color_orange,
            301 to R.color.color_red)
        for ((roundTripTime, color) in colors) {
            CloudPhone.report(WebRTCReport(roundTripTime, 1.5, "电信"))
            idle()
            assertEquals(PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_ATOP), binding.ivDelay.colorFilter)
        }
        // The panel keeps the last report: the 1.5 loss shows as 1.5%, and the 301 ms delay shows
        // in both places.
        assertEquals(listOf("1.5%", "电信", "301 ms", "301 ms"),
            listOf(leftPanel.tvLossRate, leftPanel.tvIsp, leftPanel.tvDelay, binding.tvDelay1).map { it.text.toString() })
        // A disconnect shows a toast and rejoins at once, so joins grow to two and the loading
        // layer stays hidden.
        CloudPhone.disconnect()
        idle()
        assertEquals("连接已断开 ==== true", lastToast())
        assertEquals(2, CloudPhone.joins.size)
        assertEquals(View.GONE, binding.loadingLayout.visibility)
        // Monitor states are fed straight to the session's dispatcher: a failure shows its message
        // in the tips, a camera failure a toast with its text after a prefix.
        val dispatcher = StreamRenderer.session!!.eventHub.dispatcher
        dispatcher.checkpoint(PullMonitorState.Failure(ErrorCode.ROOM_PARAMS_MISSING, "房间参数缺失"))
        dispatcher.checkpoint(PullMonitorState.CameraFail("无"))
        idle()
        assertEquals("房间参数缺失", binding.tvTips.text.toString())
        assertEquals("摄像头: 无", lastToast())
    }

    @Test
    fun backPressAndExpiryPoll() {
        ApiServer.giveDays("CP0004", 30)
        // With exit confirmation on, the first back press only warns and the second finishes;
        // storing false under app_exit_confirm makes one press enough.
        open().onBackPressed()
        assertEquals("再按一次退出云机", lastToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        MMKVUtil.setBoolean("app_exit_confirm", false)
        open().onBackPressed()
        assertTrue(activity.isFinishing)
        // CP0003 has no time and CP0004 is frozen; both open with CP0001's connect config so the
        // screen connects, and their message appears only after 30 s of looper time. Confirming it
        // finishes the screen and starts the main screen.
        for ((code, message) in listOf("CP0003" to "云手机已到期", "CP0004" to "云手机已被冻结")) {
            activity = start(code, "CP0001").setup().get()
            idle(30000)
            await { activity.window.decorView.findText(message) != null }
            activity.tapText("确定")
            assertTrue(activity.isFinishing)
            awaitStarted(MainActivity::class.java)
        }
        idle(500)
    }
}
