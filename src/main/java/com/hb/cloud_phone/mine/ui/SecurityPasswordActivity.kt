/*
 * Screen for setting a security code, verified by an SMS code sent to the user's bound phone.
 * initView shows the masked phone number, and the get-code button starts a 60-second countdown and
 * asks the view model to send the SMS. The confirm button checks the inputs locally in a fixed
 * order before calling setSecurityCode. On success, observeLiveData shows a toast and reloads the
 * user details, and a non-null result closes the screen. The countdown is kept in a field so that
 * onDestroy can cancel it.
 */
package com.hb.cloud_phone.mine.ui

import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivitySecurityPasswordBinding
import com.hb.cloud_phone.mine.viewmodel.MineViewModel
import com.hb.cloud_phone.utils.PhoneMaskUtil
import com.hb.cloud_phone.utils.UserInfoHelper
import com.hb.common.bean.UserDetailBean
import toast.ToastUtil

/**
 * @Description: 设置安全码
 */
@Route(path = "/home/ui/SecurityPasswordActivity")
class SecurityPasswordActivity : BaseMVVMActivity<ActivitySecurityPasswordBinding?, MineViewModel?>() {

    /**
     * 声明倒计时
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 是否是显示安全码
     */
    private var isShowedPassword = true

    /**
     * 短信验证码倒计时
     */
    class SmsCountdownTimer(private val mTextView: TextView, private val activity: Activity) :
        CountDownTimer(60000, 1000) {
        /**
         * Integer division drops the milliseconds, so 45,500 ms remaining shows as 45 in the retry
         * text.
         */
        override fun onTick(millisUntilFinished: Long) {
            mTextView.text =
                String.format(
                    activity.getString(R.string.retrieve_verification_code_again),
                    (millisUntilFinished / 1000).toString()
                )
        }

        /**
         * Re-enables the button that startCountdown disabled, so a new code can be requested only
         * after the full minute.
         */
        override fun onFinish() {
            mTextView.isEnabled = true
            mTextView.text = activity.getText(R.string.get_verification_code)
        }
    }

    /**
     * 开始获取验证码
     *
     * @param mTextView 验证码按钮
     */
    private fun startCountdown(mTextView: TextView) {
        // The button is disabled first so that repeated taps cannot start several timers while one
        // is running; the field keeps only the latest timer for onDestroy to cancel.
        mTextView.isEnabled = false
        countDownTimer = SmsCountdownTimer(mTextView, this)
        countDownTimer!!.start()
    }

    override fun createViewModel(mViewModelProvider: ViewModelProvider): MineViewModel {
        return mViewModelProvider[MineViewModel::class.java]
    }

    override fun getViewBinding(): ActivitySecurityPasswordBinding {
        return ActivitySecurityPasswordBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        // The user detail is read once here and captured by both click listeners, so they use the
        // mobile number as it was when the screen opened.
        val userDetailBean: UserDetailBean = UserInfoHelper.getInstance().getUserDetail()
        val html = "<font color='#666666'>" + getString(R.string.binding_phone_title) + "</font>" +
                " <font color='#0000000'>" + PhoneMaskUtil.getInstance().maskPhone(userDetailBean.mobile) +
                "</font>"
        // A two-colour label is built from the title text and the masked number through
        // Html.fromHtml.
        mBinding!!.tvPhone.text = Html.fromHtml(html)
        mBinding!!.tvGetCode.setOnClickListener(
            View.OnClickListener {
                if (userDetailBean == null || TextUtils.isEmpty(
                        userDetailBean.mobile
                    )
                ) {
                    ToastUtil.show(
                        getString(R.string.unbound_mobile)
                    )
                    return@OnClickListener
                }
                // The countdown starts before the SMS request is sent and does not depend on
                // whether that request succeeds.
                startCountdown(mBinding!!.tvGetCode)
                viewModel!!.smsForSetSecurityCode(userDetailBean.mobile)
            })
        mBinding!!.btnConfirm.setOnClickListener(View.OnClickListener {
            // trim { it <= ' ' } strips spaces and control characters from both ends, so input
            // made only of spaces counts as empty.
            val code = mBinding!!.etCode.text.toString().trim { it <= ' ' }
            val password = mBinding!!.etPassword.text.toString().trim { it <= ' ' }
            val passwordTwice = mBinding!!.etPasswordAgain.text.toString().trim { it <= ' ' }
            // The checks run in order and stop at the first failure with its own toast: code,
            // password, password length of at least 6, confirmation, confirmation length, then
            // equality. For example, "12345" stops at the length check before the confirmation is
            // looked at.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(getString(R.string.input_code_please))
                return@OnClickListener
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(getString(R.string.input_pwd_please))
                return@OnClickListener
            }
            if (password.length < 6) {
                ToastUtil.show(
                    getString(R.string.input_new_security_pwd_please)
                )
                return@OnClickListener
            }
            if (TextUtils.isEmpty(passwordTwice)) {
                ToastUtil.show(
                    getString(R.string.input_pwd_again_please)
                )
                return@OnClickListener
            }
            if (passwordTwice.length < 6) {
                ToastUtil.show(
                    getString(R.string.input_correct_password_please)
                )
                return@OnClickListener
            }
            if (password != passwordTwice) {
                ToastUtil.show(
                    getString(R.string.the_passwords_entered_twice_are_different)
                )
                return@OnClickListener
            }
            viewModel!!.setSecurityCode(code, password, userDetailBean.mobile)
        })
        mBinding!!.ivPasswordToggle.setOnClickListener(View.OnClickListener { //处理显示或者隐藏密码的方法
            // The flag starts true, so the first tap switches to visible-password mode with the
            // open-eye icon and flips the flag to false; the next tap hides it again.
            if (!isShowedPassword) { //隐藏密码
                mBinding!!.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                //closed眼睛图标
                mBinding!!.ivPasswordToggle.setImageResource(R.drawable.ic_edit_content_hide)
            } else { //显示密码
                mBinding!!.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                //open 眼睛图标
                mBinding!!.ivPasswordToggle.setImageResource(R.drawable.ic_edit_content_show)
            }
            //光标定位到最后
            mBinding!!.etPassword.setSelection(mBinding!!.etPassword.text.length)
            //切换标记
            isShowedPassword = !isShowedPassword
        })
    }

    override fun observeLiveData() {
        viewModel!!.setSecurityCodeLiveData.observe(this, Observer {
            ToastUtil.show(
                getString(R.string.operation_successful)
            )
            // Success is not treated as final here; the user details are reloaded, and the screen
            // closes only when that reload delivers a non-null bean.
            viewModel!!.userDetail()
        })
        viewModel!!.userDetailLiveData.observe(this, Observer { userDetailBean ->
            if (userDetailBean != null) {
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any running countdown from updating the button's text after the
        // activity is gone.
        countDownTimer?.cancel()
    }
}
