/*
 * Runs the login screen, where a user signs in either with a username and password or with a phone
 * number and SMS code, and where the server environment can be switched. Clicks wired in
 * bindClickListeners check the input and call LoginViewModel, and initObservers reacts to its
 * LiveData results. A password login triggers a user detail fetch, whose result posts refresh
 * events and opens MainActivity. The loginMode field selects the active tab, so refreshTabState
 * must run after every change to it. The agreement toggle must be on before any login is
 * attempted.
 */
package com.hb.cloud_phone.login.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Process
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.app.MainActivity
import com.hb.cloud_phone.app.YJWebViewActivity
import com.hb.cloud_phone.cast_screen.adapter.CastScreenResolutionAdapter
import com.hb.cloud_phone.databinding.ActivityLoginBinding
import com.hb.cloud_phone.login.viewmodel.LoginViewModel
import com.hb.cloud_phone.mine.ui.SecurityPasswordActivity.SmsCountdownTimer
import com.hb.cloud_phone.utils.ConfigManager
import com.hb.cloud_phone.utils.CryptoHelper
import com.hb.common.bean.PassLoginBean
import com.hb.common.bean.UserDetailBean
import com.hb.common.constant.Constant
import com.hb.common.event.BaseEventBus
import com.hb.common.util.MMKVUtil
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

@Route(path = "/login/ui/LoginActivity")
class LoginActivity : BaseMVVMActivity<ActivityLoginBinding, LoginViewModel>() {
    /**
     * Starts unchecked and is flipped only by the ivAgree click; the login button refuses to
     * proceed while it is false.
     */
    private var agreeChecked = false
    /**
     * Selects the login tab: 1 means phone plus SMS code and 2 means username plus password. It
     * starts on the password tab, and every writer calls refreshTabState afterwards.
     */
    private var loginMode = 2
    /**
     * Starts true to match the password input type, and the ivHidePwd click flips it after
     * swapping the input type and icon.
     */
    private var passwordHidden = true //密码是否为隐藏状态
    private var countDownTimer: CountDownTimer? = null
    override fun createViewModel(viewModelProvider: ViewModelProvider): LoginViewModel {
        return viewModelProvider[LoginViewModel::class.java]
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView() {
        setupAgreementText()
    }

    override fun initListener() {
        super.initListener()
        val binding = mBinding ?: return
        // 初始化默认选项卡
        refreshTabState()
        showEnvironmentLabel(binding)
        showVersion(binding)
        applyTitleTint(binding)
        bindClickListeners(binding)
    }

    override fun initObservers() {
        // After a password login succeeds, the result value is ignored and user details are
        // requested; navigation happens only when userDetailLiveData answers.
        viewModel!!.loginByAccountLiveData.observe(this) { result ->
            viewModel!!.userDetail()
        }

        // This path goes straight to the main screen without fetching user details or posting the
        // refresh events.
        viewModel!!.passLoginLiveData.observe(this,
            Observer<PassLoginBean> { bean: PassLoginBean? ->
                navigateToMain()
                finish()
            })
        // Each successful SMS request disables the get-code button and starts a fresh countdown on
        // it.
        viewModel!!.smsForUserLoginLiveData.observe(this) { t ->
            val textView: TextView = mBinding!!.tvGetCode
            startCountdown(textView)
        }
        // The SMS is sent only when the check answers with the exact string "false". Any other
        // value, including null, shows the whitelist tip instead, because the nullable equals
        // returns false for null.
        viewModel!!.cloudShiftWhiteLiveData.observe(this) { t: String? ->
            if (t.equals("false")) {
                val phone = mBinding?.editPhone?.text.toString().trim()
                viewModel?.smsForUserLogin(phone)
            } else {
                ToastUtil.show(getString(R.string.login_white_list_tips))
            }
        }
        // Posts three refresh events so other screens reload user and home data before the main
        // screen opens.
        viewModel!!.userDetailLiveData.observe(this, Observer<UserDetailBean> {
            EventBus.getDefault().post(BaseEventBus("fresh_user_center"))
            EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
            EventBus.getDefault().post(BaseEventBus("update_user_header"))
            navigateToMain()
        })
        // The server asked for code login on this device, so the screen is switched to the SMS
        // code tab for the user to retry.
        viewModel!!.needLoginByVerifyCodeLiveData.observe(this, Observer<String> {
            ToastUtil.show(getString(R.string.new_device_login_requires_verification_code_login))
            loginMode = 1
            refreshTabState()
        })
    }

    /**
     * The password is encrypted with CryptoHelper, and only the encrypted form is passed to the
     * view model.
     */
    fun attemptAccountLogin(binding: ActivityLoginBinding) {
        val username = binding.editUserName.text.toString().trim()
        val password = binding.editPwd.text.toString().trim()
        val encryptedPassword = CryptoHelper.encrypt(password)
        // Checks run in order, so an empty username is reported even when the password is also
        // empty. The request is sent only when both fields are non-blank after trimming.
        when {
            username.isEmpty() -> {
                ToastUtil.show(getString(R.string.please_input_username))
                return
            }

            password.isEmpty() -> {
                ToastUtil.show(getString(R.string.input_pwd_please))
                return
            }
        }
        viewModel?.loginByAccount(username, encryptedPassword)
    }

    /**
     * Trims both fields and reports the first empty one: the phone number is checked before the
     * code. When both are present, the login is sent to the view model.
     */
    fun attemptCodeLogin(binding: ActivityLoginBinding) {
        val phone = binding.editPhone.text.toString().trim()
        val code = binding.editCode.text.toString().trim()
        when {
            phone.isEmpty() -> {
                ToastUtil.show(getString(R.string.please_input_phone))
                return
            }

            code.isEmpty() -> {
                ToastUtil.show(getString(R.string.please_input_code))
                return
            }
        }
        viewModel?.loginByVerifyCode(phone, code)
    }

    /**
     * The login, tab, SMS and agreement controls all share the loginMode and agreeChecked fields.
     */
    fun bindClickListeners(binding: ActivityLoginBinding) {
        binding.tvEnvironment.setOnClickListener { showEnvironmentDialog() }
        binding.tvLoginCode.setOnClickListener {
            loginMode = 1
            refreshTabState()
        }
        binding.tvLoginPwd.setOnClickListener {
            loginMode = 2
            refreshTabState()
        }
        binding.tvForgetPwd.setOnClickListener {
            startActivity(Intent(this, ForgetPwdActivity::class.java))
        }
        binding.tvToRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        // Getting a code first runs the whitelist check with the phone number, and the actual SMS
        // request is made only from the cloudShiftWhite observer.
        binding.tvGetCode.setOnClickListener {
            val phone = binding.editPhone.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtil.show(getString(R.string.please_input_phone))
                return@setOnClickListener
            }
            viewModel?.cloudShiftWhite(phone)
        }
        binding.tvLogin.setOnClickListener {
            if (!agreeChecked) {
                ToastUtil.show(getString(R.string.please_read_and_agree_user_agreement))
                return@setOnClickListener
            }
            // Any loginMode value other than 1 or 2 makes the click do nothing.
            when (loginMode) {
                1 -> attemptCodeLogin(binding)
                2 -> attemptAccountLogin(binding)
            }
        }
        binding.ivAgree.setOnClickListener {
            agreeChecked = !agreeChecked
            updateAgreeCheckbox(binding)
        }

        //密码隐藏
        binding.ivHidePwd.setOnClickListener {
            // When the password is currently shown, it is masked again. Otherwise the
            // visible-password variation is applied, and the icon is switched to match.
            if (!passwordHidden) {
                mBinding!!.editPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                mBinding!!.ivHidePwd.setImageResource(R.drawable.ic_edit_content_hide)
            } else {
                mBinding!!.editPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                mBinding!!.ivHidePwd.setImageResource(R.drawable.ic_edit_content_show)
            }
            // Puts the cursor back at the end of the text after the input type change.
            mBinding!!.editPwd.setSelection(mBinding!!.editPwd.text.length)
            passwordHidden = !passwordHidden
        }
    }

    /**
     * The active tab text gets the fixed color #333333, and the inactive one gets the theme's
     * textLoginTipsColorPrimary, or black if unset. For example, with loginMode 1 the code tab is
     * #333333 and the password tab uses the theme color.
     */
    fun refreshTabState() {
        val titleLoginTipsColor = obtainStyledAttributes(intArrayOf(R.attr.textLoginTipsColorPrimary))

        mBinding!!.tvLoginCode.setTextColor(
            if (loginMode == 1) Color.parseColor("#333333") else titleLoginTipsColor.getColor(
                0,
                Color.BLACK
            )
        )
        mBinding!!.tvLoginPwd.setTextColor(
            if (loginMode == 1) titleLoginTipsColor.getColor(
                0,
                Color.BLACK
            ) else Color.parseColor("#333333")
        )
        // The TypedArray is recycled as soon as both colors have been read from it.
        titleLoginTipsColor.recycle()
        // The left background image goes with the password tab and the right one with the code
        // tab.
        mBinding!!.icBg.background =
            getDrawable(if (loginMode == 2) R.drawable.ic_login_bg_left else R.drawable.ic_login_bg_right)


        // Forget password and the password inputs show only in mode 2, and the code inputs only in
        // mode 1.
        mBinding!!.tvForgetPwd.visibility = if (loginMode == 2) View.VISIBLE else View.GONE
        mBinding!!.inputCodeLayout.visibility = if (loginMode == 1) View.VISIBLE else View.GONE
        mBinding!!.inputPwdLayout.visibility = if (loginMode == 2) View.VISIBLE else View.GONE
    }

    /**
     * Makes three parts of the agreement hint clickable, each opening YJWebViewActivity on the OSS
     * host URL joined with a path from the system config.
     */
    fun setupAgreementText() {
        // The config URLs are read once, when the text is built. A null config value is joined
        // into the URL as the text "null".
        val userAgreementUrl = ConfigManager.getInstance().sysConfig?.userAgreementUrl
        val privacyPolicyUrl = ConfigManager.getInstance().sysConfig?.privacyPolicyUrl
        val disclaimerUrl = ConfigManager.getInstance().sysConfig?.disclaimerUrl

        // The span offsets below are fixed character positions in this string resource, so they
        // must be changed whenever its wording changes. For example, the first link covers
        // characters 7 through 12, because the end value 13 is exclusive.
        val spannable =
            SpannableStringBuilder(getString(R.string.login_user_agreement_hint))

        // 用户协议链接
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, YJWebViewActivity::class.java)
                intent.putExtra("url", Constant.getHostUrlOss() + userAgreementUrl)
                startActivity(intent)
            }

            // Each link is drawn without an underline, in the theme's textColorSecondary, falling
            // back to black.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                val typedArray = obtainStyledAttributes(intArrayOf(R.attr.textColorSecondary))
                val secondaryColor = typedArray.getColor(
                    0,
                    Color.BLACK
                )
                ds.color = secondaryColor
                typedArray.recycle()
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 隐私政策链接
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, YJWebViewActivity::class.java)
                intent.putExtra("url", Constant.getHostUrlOss() + privacyPolicyUrl)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                val typedArray = obtainStyledAttributes(intArrayOf(R.attr.textColorSecondary))
                val secondaryColor = typedArray.getColor(
                    0,
                    Color.BLACK
                )
                ds.color = secondaryColor
                typedArray.recycle()
            }
        }, 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 免责声明链接
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, YJWebViewActivity::class.java)
                intent.putExtra("url", Constant.getHostUrlOss() + disclaimerUrl)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                val typedArray = obtainStyledAttributes(intArrayOf(R.attr.textColorSecondary))
                val secondaryColor = typedArray.getColor(
                    0,
                    Color.BLACK
                )
                ds.color = secondaryColor
                typedArray.recycle()
            }
        }, 21, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        mBinding!!.tvProtocolInfo.text = spannable
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the highlight color
        // sets the look of the pressed link.
        mBinding!!.tvProtocolInfo.movementMethod = LinkMovementMethod.getInstance()
        mBinding!!.tvProtocolInfo.highlightColor = ContextCompat.getColor(this, R.color.main_all_alpha)
    }

    fun showEnvironmentLabel(binding: ActivityLoginBinding) {
        // Uses the same "environment" key that the dialog writes. Without a stored value it reads
        // 2, the production label.
        val env = MMKVUtil.getInt("environment", 2)
        val labels = mapOf(
            0 to "当前环境：测试环境",
            1 to "当前环境：beta环境",
            2 to "当前环境：生产环境"
        )
        // A stored value other than 0, 1 or 2 shows the unknown label.
        binding.tvEnvironment.text = labels[env] ?: "当前环境：未知"
    }

    /**
     * Reads versionName from this app's own package info. If the lookup throws
     * NameNotFoundException, the label shows as unknown.
     */
    fun showVersion(binding: ActivityLoginBinding) {
        try {
            val pm = packageManager
            val pInfo = pm.getPackageInfo(packageName, 0)
            val appVersion = pInfo.versionName
            binding.tvVersion.text = getString(R.string.now_version) + appVersion
        } catch (e: PackageManager.NameNotFoundException) {
            binding.tvVersion.text = getString(R.string.now_version) + "未知"
        }
    }

    /**
     * Tints the greeting image with the theme's textLoginTitleColorPrimary, defaulting to black.
     */
    fun applyTitleTint(binding: ActivityLoginBinding) {
        val attrs = intArrayOf(R.attr.textLoginTitleColorPrimary)
        val typedArray = obtainStyledAttributes(attrs)
        val colorInt = typedArray.getColor(0, Color.BLACK)

        val stateList = android.content.res.ColorStateList.valueOf(colorInt)
        binding.ivHello.imageTintList = stateList

        typedArray.recycle()
    }

    /**
     * Holds the last environment dialog built by showEnvironmentDialog; each call replaces it.
     */
    var dialog: CustomDialog? = null
    /**
     * Shows a list of three environments anchored above tvEnvironment. Choosing one stores its
     * index and restarts the app.
     */
    fun showEnvironmentDialog() {
        dialog = CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_select_environment) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val controlRecyclerView = v.findViewById<RecyclerView>(R.id.controlRecyclerView)
                controlRecyclerView.layoutManager = LinearLayoutManager(this@LoginActivity)
                val adapter = CastScreenResolutionAdapter()
                adapter.addData("切换：测试环境")
                adapter.addData("切换：beta环境")
                adapter.addData("切换：生产环境")
                // The list position maps directly to the stored environment index: 0 test, 1 beta,
                // 2 production. The restart follows any item click.
                adapter.setOnItemClickListener { _, _, position ->
                    when (position) {
                        0 -> {
                            MMKVUtil.setInt("environment", 0)
                        }
                        1 -> {
                            MMKVUtil.setInt("environment", 1)
                        }
                        2 -> {
                            MMKVUtil.setInt("environment", 2)
                        }
                    }
                    restart(this@LoginActivity)
                }
                controlRecyclerView.adapter = adapter
            }
        })
        dialog!!.setDialogLifecycleCallback(EnvironmentDialogCallback())
        dialog!!.setAlign(CustomDialog.ALIGN.RIGHT_TOP)
        dialog!!.setMaskColor(Color.parseColor("#99000000"))
        dialog!!.setAlignBaseViewGravity(mBinding!!.tvEnvironment, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        dialog!!.show(this)
    }
    fun startCountdown(textView: TextView) {
        // Disabling the button stops repeated SMS requests while the countdown runs.
        textView.isEnabled = false
        // The timer is kept so that onDestroy can cancel it if the screen closes mid-countdown; a
        // second answer replaces the running one.
        countDownTimer?.cancel()
        countDownTimer = SmsCountdownTimer(textView, this).start()
    }

    /**
     * Finishes the login screen after starting MainActivity, so Back does not return to it.
     */
    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * When checked, the icon is the theme's selectBackground drawable; when unchecked, it is
     * ic_login_select. Glide sets the chosen drawable on ivAgree.
     */
    fun updateAgreeCheckbox(binding: ActivityLoginBinding) {
        val typedArray = obtainStyledAttributes(intArrayOf(R.attr.selectBackground))
        val agreeBg = if (agreeChecked) typedArray.getDrawable(0) else getDrawable(R.drawable.ic_login_select)
        Glide.with(this)
            .load(agreeBg)
            .into(binding.ivAgree)
        typedArray.recycle()
    }

    // 释放倒计时资源
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    companion object {
        // 重新启动应用并结束当前进程，使环境切换生效
        fun restart(context: Context) {
            val pm: PackageManager = context.packageManager
            val intent: Intent = pm.getLaunchIntentForPackage(context.packageName)!!
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            Process.killProcess(Process.myPid())
        }
    }

}
