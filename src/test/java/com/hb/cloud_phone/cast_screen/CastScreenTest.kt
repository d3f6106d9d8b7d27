package com.hb.cloud_phone.cast_screen

import android.Manifest.permission.*
import android.content.*
import android.graphics.*
import android.net.Uri
import android.os.SystemClock
import android.view.*
import android.widget.EditText
import app.render.StreamRenderer
import com.google.gson.JsonObject
import com.hb.cloud_phone.R.color.*
import com.hb.cloud_phone.app.MainActivity
import com.hb.cloud_phone.cast_screen.ui.CastScreenActivity
import com.hb.common.event.BaseEventBus
import com.hb.common.net.ApiClient
import com.hb.common.util.MMKVUtil
import com.yjz.pullstream.webrtc.CloudPhone as P
import com.yjz.pullstream.webrtc.data.CommandCode.*
import com.yjz.pullstream.webrtc.listener.*
import eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import testsupport.*
import testsupport.ApiServerRule.await
import java.util.concurrent.TimeUnit.MILLISECONDS

private lateinit var a: CastScreenActivity
private val b get() = a.mBinding
private val l get() = b.includeLayout
private val menu get() = b.myDragFloatActionButton

private fun eq(e: Any?, v: Any?) = assertEquals(e, v)
private fun idle(ms: Long = 0) = idleMainLooper(ms, MILLISECONDS)
private fun tap(vararg v: View) = v.forEach { it.performClick() }
private fun pick(t: String) = a.tapText(t)
private fun room() = P.joins.last().roomId
private fun api(path: String, code: String) = ApiClient().post<JsonObject>(path,
    mapOf("page" to 1, "size" to 1, "code" to code), JsonObject::class.java).data

private fun start(code: String = "CP0001", cfg: String = code) =
    Robolectric.buildActivity(CastScreenActivity::class.java, Intent().apply {
        P.reset()
        loginAs("zhangsan", "zs123456")
        putExtra("data", "${api("device/page", code)["data"].asJsonArray[0]}")
        putExtra("connectConfig", "${api("device/connect-config", cfg)}")
    })

private fun open(code: String = "CP0001") =
    start(code).setup().get().also { a = it; await { P.client != null } }

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class CastScreenTest {
    @get:Rule val server = ApiServerRule()

    @Test fun connectAndTouches() {
        val c = start().create()
        a = c.get(); idle()
        eq("加载中… 0", "${b.tvTips.text} ${b.loadingLayout.visibility}")
        c.start().resume().visible()
        await { !b.loadingLayout.isShown }
        eq("room-ctr-0001", P.joins.single().roomId)
        val v = StreamRenderer.view!!
        assertSame(b.castContainer, v.parent)
        fun t(e: Int, x: Float) = v.dispatchTouchEvent(MotionEvent.obtain(0, 9, e, x, v.height / 2f, 0))
        t(0, 80f); t(2, 83f); t(1, 240f)
        idle(); eq("[0 0.25 0.5, 1 0.75 0.5]", "${P.touches.map { "${it.action} ${it.x} ${it.y}" }}")
    }

    @Test fun keys() {
        open(); tap(b.ivBack, b.ivHome, b.ivTask, l.tvVolumeUp, l.tvVolumeDown)
        eq(listOf(BACK, HOME, TASK, VOICE_ADD, VOICE_DOWN), P.commands)
    }

    @Test fun leftPanel() {
        open("CP0002")
        val list = a.selectDeviceAdapter
        await { list.data.size == 6 }
        tap(b.ivLast); await { room() == "room-ctr-0001" }
        tap(b.ivNext); await { room() == "room-ctr-0002" }
        tap(b.ivNext, menu); eq("云手机已到期", lastToast())
        pick("云手机-04"); eq("云手机已被冻结", lastToast())
        pick("云手机-05"); eq("被授权的云手机不能进行此操作", lastToast())
        pick("云手机-01"); await { room() == "room-ctr-0001" }
        tap(l.ivSelectGroup); eq(listOf("全部设备", "工作", "娱乐"), a.groupAdapter.data.map { it.name })
        pick("娱乐"); await { list.data.size == 2 }
        l.refreshLayout.autoRefresh(); idle(3000); await { !l.refreshLayout.isRefreshing }
        eq("娱乐 [CP0003, CP0004]", "${l.tvSelectDevicesTitle.text} ${list.data.map { it.code }}")
        assertFalse(l.refreshLayout.autoLoadMore())
    }

    @Test fun clarityAndIsp() {
        open(); tap(b.tvResolution); pick("标清")
        eq("2 标清 标清", "${P.clarity} ${l.tvResolution.text} ${b.tvResolution.text}")
        tap(b.tvIsp); pick("联通")
        await { "/cu" in P.joins.last().signalServerUrl }
        eq("联通", open().mBinding.tvIsp.text)
    }

    @Test fun functionGrid() {
        val s = shadowOf(open())
        shadowOf(a.application).grantPermissions(READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE)
        tap(menu); pick("上传文件")
        val f = Uri.fromFile(a.cacheDir.resolve("f").apply { writeText("hi") })
        s.receiveResult(s.nextStartedActivityForResult.intent, -1, Intent().setData(f))
        await { P.files.isNotEmpty() }; eq("hi", String(P.files[0].bytes))
        pick("隐藏虚拟键"); eq("8 false", "${b.btmLayout.visibility} ${MMKVUtil.getBoolean("virtual_key", true)}")
        pick("显示虚拟键"); assertTrue(b.btmLayout.isShown)
        pick("剪切板"); a.findViewById<EditText>(com.kongzue.dialogx.R.id.txt_input).setText("hello")
        pick("发送"); eq("hello", P.clip)
        pick("摇一摇"); pick("确定")
        pick("退出"); assertTrue(a.isFinishing)
    }

    @Test fun restartThenReconnectAfter6s() {
        open()
        await { a.selectDeviceAdapter.data.size == 6 }
        tap(menu); pick("云手机-06"); await { P.joins.size == 2 }
        val r = room()
        tap(menu); pick("重启"); pick("确定")
        await { P.client == null }; eq("云手机重启中…", b.tvTips.text)
        val posted = SystemClock.uptimeMillis()
        EventBus.getDefault().post(BaseEventBus("restart_reset_list", listOf(a.selectDeviceAdapter.data.last())))
        // Steps of 10 ms: other main-thread work may move the clock on within one idle call.
        var step = posted
        while (P.joins.size == 2 && step < posted + 7000) { step = SystemClock.uptimeMillis(); idle(10) }
        assertTrue(step >= posted + 5990)
        eq("3 $r 8", "${P.joins.size} ${room()} ${b.loadingLayout.visibility}")
    }

    @Test fun switchesAndClipboard() {
        open(); idle(1500)
        eq("true true DISABLE", "${l.keyboardSwitch.isChecked} ${l.muteSwitch.isChecked} ${P.ime}")
        tap(l.keyboardSwitch, l.muteSwitch)
        eq("ENABLE [ENABLE, DISABLE]", "${P.ime} ${P.actions.map { it.value }}")
        val cm = a.getSystemService(ClipboardManager::class.java)
        cm.setPrimaryClip(ClipData.newPlainText("", "local")); eq("local", P.clip)
        P.copy("cloud"); idle(); eq("cloud", cm.primaryClip!!.getItemAt(0).text)
    }

    @Test fun reportsAndStates() {
        open()
        for ((rtt, c) in listOf(100 to color_green, 101 to color_yellow, 300 to color_orange, 301 to color_red)) {
            P.report(WebRTCReport(rtt, 1.5, "电信")); idle()
            eq(PorterDuffColorFilter(a.getColor(c), PorterDuff.Mode.SRC_ATOP), b.ivDelay.colorFilter)
        }
        eq("1.5% 电信 301 ms 301 ms", listOf(l.tvLossRate, l.tvIsp, l.tvDelay, b.tvDelay1).joinToString(" ") { it.text })
        P.disconnect(); idle()
        eq("连接已断开 ==== true 2 8", "${lastToast()} ${P.joins.size} ${b.loadingLayout.visibility}")
        val hub = StreamRenderer.session!!.eventHub.dispatcher
        hub.checkpoint(PullMonitorState.Failure(ErrorCode.ROOM_PARAMS_MISSING, "房间参数缺失"))
        hub.checkpoint(PullMonitorState.CameraFail("无")); idle()
        eq("房间参数缺失 摄像头: 无", "${b.tvTips.text} ${lastToast()}")
    }

    @Test fun backPressAndExpiryPoll() {
        open().onBackPressed(); eq("再按一次退出云机 false", "${lastToast()} ${a.isFinishing}")
        a.onBackPressed(); assertTrue(a.isFinishing)
        MMKVUtil.setBoolean("app_exit_confirm", false)
        open().onBackPressed(); assertTrue(a.isFinishing)
        for ((code, msg) in listOf("CP0003" to "云手机已到期", "CP0004" to "云手机已被冻结")) {
            a = start(code, "CP0001").setup().get(); idle(30000)
            await { a.window.decorView.findText(msg) != null }
            pick("确定"); assertTrue(a.isFinishing)
            awaitStarted(MainActivity::class.java)
        }
        idle(500)
    }
}
