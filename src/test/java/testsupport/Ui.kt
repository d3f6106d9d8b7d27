package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hb.cloud_phone.utils.CryptoHelper
import com.hb.cloud_phone.utils.UserInfoHelper
import com.hb.common.bean.PassLoginBean
import com.hb.common.bean.UserDetailBean
import com.hb.common.net.ApiClient
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The shown view (dialogs included) whose text is [text], or null. */
fun View.findText(text: String): View? {
    if (this is TextView && this.text.toString() == text && isShown) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/**
 * Taps the shown view with [text] on the activity's window (DialogX draws its dialogs there), or
 * the nearest of its parents that takes taps, such as a list row.
 */
fun Activity.tapText(text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    var view = window.decorView.findText(text) ?: throw AssertionError("no view shows \"$text\"")
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Waits for the next screen the app starts, from any context (ARouter starts from the
 * application), checks that it is [screen] and gives its intent.
 */
fun awaitStarted(screen: Class<*>): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var intent: Intent? = null
    ApiServerRule.await { app.nextStartedActivity?.also { intent = it } != null }
    assertEquals(screen.name, intent!!.component!!.className)
    return intent!!
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * Like [ApiServerRule.await], but moves the main looper's clock on 500 ms a step, so the app's own
 * timers run while the API replacement's state changes; fails after 30 s.
 */
fun awaitAsClockRuns(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out with the clock running")
        idleMainLooper(500, MILLISECONDS)
        Thread.sleep(50)
    }
}

/**
 * Waits until a toast with [text] has been shown, then forgets the shown toasts (a late toast of
 * another screen may follow it).
 */
fun awaitToast(text: String) {
    ApiServerRule.await { ShadowToast.showedToast(text) }
    shadowOf(RuntimeEnvironment.getApplication()).shownToasts.clear()
}

/** Logs in as a seeded user at the API replacement, as the login screen does, and stores the login. */
fun loginAs(username: String, password: String) {
    ApiServerRule.useKnownDevice()
    val user = UserInfoHelper.getInstance()
    val login = ApiClient().post<PassLoginBean>("user/login/password", mapOf("username" to username,
        "password" to CryptoHelper.encrypt(password), "deviceId" to user.deviceId), PassLoginBean::class.java)
    user.userInfo = login.data
    user.userDetail = ApiClient().post<UserDetailBean>("user/detail", mapOf(), UserDetailBean::class.java).data
}
