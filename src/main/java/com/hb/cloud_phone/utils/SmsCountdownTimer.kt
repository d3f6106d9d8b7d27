package com.hb.cloud_phone.utils

import android.app.Activity
import android.os.CountDownTimer
import android.widget.TextView
import com.hb.cloud_phone.R

/**
 * 短信验证码倒计时
 */
class SmsCountdownTimer(private val mTextView: TextView, private val activity: Activity) :
    CountDownTimer(60000, 1000) {
    /**
     * Runs every 1000 ms over 60000 ms. Integer division truncates, so 59400 ms left shows 59.
     */
    override fun onTick(millisUntilFinished: Long) {
        mTextView.text =
            String.format(
                activity.getString(R.string.retrieve_verification_code_again),
                (millisUntilFinished / 1000).toString() + ""
            )
    }

    /**
     * Re-enables the button that startCountdown disabled, so a new code can be requested.
     */
    override fun onFinish() {
        mTextView.isEnabled = true
        mTextView.text = activity.getText(R.string.get_verification_code)
    }
}
