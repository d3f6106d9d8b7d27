/*
 * Resolves the launcher activity from the manifest instead of naming it, starts it with the launch
 * intent, and waits until it starts another activity. That next intent must name LoginActivity.
 * The test then builds LoginActivity from the same intent, checks that the login button is
 * visible, and saves a picture of the window.
 */
package com.hb.cloud_phone

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hb.cloud_phone.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ApiServerRule
import testsupport.writePng
import java.io.File

/**
 * Starts the app as its user does: the manifest's launcher intent, on a fresh install, lands on
 * the login screen, which is written to target/launch-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @get:Rule
    val server = ApiServerRule()

    @Test
    fun launcherOpensLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()

        var next: Intent? = null
        // The launcher forwards asynchronously, so this polls; the intent is captured because
        // nextStartedActivity removes it from the queue.
        ApiServerRule.await { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.mBinding!!.tvLogin.visibility)

        login.window.decorView.writePng(File("target/launch-screen.png"))
    }
}
