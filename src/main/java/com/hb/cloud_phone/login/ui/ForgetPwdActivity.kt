package com.hb.cloud_phone.login.ui

import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProvider
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityForgetPwdBinding
import com.hb.cloud_phone.login.viewmodel.LoginViewModel
import com.hb.cloud_phone.utils.SmsCountdownTimer
import toast.ToastUtil

/**
 * @Description: 忘记密码：手机号、短信验证码和新密码，成功后回到登录页
 */
class ForgetPwdActivity : BaseMVVMActivity<ActivityForgetPwdBinding, LoginViewModel>() {
    private var countDownTimer: CountDownTimer? = null

    override fun createViewModel(viewModelProvider: ViewModelProvider): LoginViewModel {
        return viewModelProvider[LoginViewModel::class.java]
    }

    override fun getViewBinding(): ActivityForgetPwdBinding {
        return ActivityForgetPwdBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val binding = mBinding!!
        binding.tvGetCode.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtil.show(getString(R.string.please_input_phone))
                return@setOnClickListener
            }
            // Disabled until the countdown ends, so a second code cannot be asked for meanwhile.
            binding.tvGetCode.isEnabled = false
            countDownTimer = SmsCountdownTimer(binding.tvGetCode, this).start()
            viewModel!!.smsForForgetPwd(phone)
        }
        binding.btnConfirm.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            when {
                phone.isEmpty() -> ToastUtil.show(getString(R.string.please_input_phone))
                code.isEmpty() -> ToastUtil.show(getString(R.string.please_input_code))
                password.isEmpty() -> ToastUtil.show(getString(R.string.input_pwd_please))
                else -> viewModel!!.forgetPwd(phone, code, password)
            }
        }
    }

    // 密码重置成功后回到登录页
    override fun initData() {
        viewModel!!.forgetPwdLiveData.observe(this) {
            ToastUtil.show(getString(R.string.operation_successful))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
