package com.hb.cloud_phone.splash.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.app.MainActivity
import com.hb.cloud_phone.login.ui.LoginActivity
import com.hb.cloud_phone.utils.ConfigManager
import com.hb.cloud_phone.utils.UserInfoHelper

/**
 * The launcher: loads the system config (the agreement pages the login screen links), then opens
 * the main screen when a login is stored, else the login screen.
 */
@Route(path = "/splash/ui/SplashActivity")
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigManager.getInstance().load {
            val next = if (UserInfoHelper.getInstance().isLogin()) MainActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this, next))
            finish()
        }
    }
}
