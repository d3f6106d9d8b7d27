/*
 * Runs the register form, or the forget-password form when constructed with forget set to true, as
 * ForgetPwdActivity does. The flag sets the title here, and inside LoginViewModel it picks the SMS
 * type and the account endpoint. Clicks validate the trimmed fields and call the view model, while
 * initData observes the SMS result to start the countdown and the account result to close the
 * screen.
 */
package com.hb.cloud_phone.login.ui

import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProvider
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityRegisterBinding
import com.hb.cloud_phone.login.viewmodel.LoginViewModel
import com.hb.cloud_phone.mine.ui.SecurityPasswordActivity.SmsCountdownTimer
import toast.ToastUtil

/**
 * @Description: 注册（forget 时为找回密码）：手机号、短信验证码和密码，成功后回到登录页
 */
open class RegisterActivity(private val forget: Boolean = false) :
    BaseMVVMActivity<ActivityRegisterBinding, LoginViewModel>() {
    private var countDownTimer: CountDownTimer? = null

    override fun createViewModel(viewModelProvider: ViewModelProvider) = viewModelProvider[LoginViewModel::class.java]

    override fun getViewBinding() = ActivityRegisterBinding.inflate(layoutInflater)

    override fun initView() {
        val binding = mBinding!!
        if (forget) binding.titleBar.setText(R.string.forget_pwd_title)
        // Only the phone is needed to request a code; an empty phone shows a toast and sends
        // nothing.
        binding.tvGetCode.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isEmpty()) ToastUtil.show(getString(R.string.please_input_phone))
            else viewModel!!.sendSms(phone, forget)
        }
        binding.btnConfirm.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            // Checks run phone, code, then password, and only the first empty field is reported.
            // The password goes to submitAccount unencrypted because submitAccount encrypts it
            // itself.
            when {
                phone.isEmpty() -> ToastUtil.show(getString(R.string.please_input_phone))
                code.isEmpty() -> ToastUtil.show(getString(R.string.please_input_code))
                password.isEmpty() -> ToastUtil.show(getString(R.string.input_pwd_please))
                else -> viewModel!!.submitAccount(forget, phone, code, password)
            }
        }
    }

    override fun initData() {
        // Disabled until the countdown ends, once the code has been sent.
        viewModel!!.smsLiveData.observe(this) {
            mBinding!!.tvGetCode.isEnabled = false
            // A code requested again replaces the running timer, so two countdowns never drive
            // tvGetCode at once.
            countDownTimer?.cancel()
            countDownTimer = SmsCountdownTimer(mBinding!!.tvGetCode, this).start()
        }
        viewModel!!.accountLiveData.observe(this) {
            ToastUtil.show(getString(R.string.operation_successful))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not run against this activity after it is
        // destroyed.
        countDownTimer?.cancel()
    }
}
