/*
 * Settings screen that loads stored flags into its switches, saves most switch changes straight
 * back to MMKVUtil, and links to the language, theme, about, splash and login screens. initView
 * first sets each switch from storage and only then attaches the listeners that write changes
 * back. Logout is a two-step flow: the confirm dialog calls the view model, and observeLiveData
 * reacts to the result by clearing the task and opening login. Cache cleaning and restart act at
 * once, without the view model.
 */
package com.hb.cloud_phone.mine.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CleanUtils
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityAppSettingBinding
import com.hb.cloud_phone.mine.viewmodel.MineViewModel
import com.hb.cloud_phone.weight.view.SwitchButton
import com.hb.common.util.MMKVUtil
import dialog.DialogHelper
import toast.ToastUtil

/**
 * @Description: APP设置页Activity
 */
@Route(path = "/mine/ui/AppSettingActivity")
class AppSettingActivity : BaseMVVMActivity<ActivityAppSettingBinding?, MineViewModel?>() {

    /**
     * 声明是否开启推送
     */
    private var isOpenPush = true
    private var isSideCapsuleFullScreen = true
    private var isFrontCameraFullScreen = true

    /**
     * 声明是否是安全模式
     */
    private var isSecurity = true

    override fun createViewModel(mViewModelProvider: ViewModelProvider): MineViewModel {
        return mViewModelProvider[MineViewModel::class.java]
    }

    override fun getViewBinding(): ActivityAppSettingBinding {
        return ActivityAppSettingBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    /**
     * The screenshot, push and exit-confirm states are read and applied before any listener is
     * attached further down, so restoring them does not write the same values back to storage.
     */
    override fun initView() {
        //截图功能，默认关闭
        isSecurity = MMKVUtil.getBoolean(
            "screenshot",
            false
        )
        // isSecurity comes from the "screenshot" key with false passed as the fallback, so a first
        // launch shows this switch off.
        mBinding!!.stopScreen.setSwitchState(context, isSecurity)
        //APP是否推送
        isOpenPush = MMKVUtil.getBoolean(
            "app_push",
            true
        )
        mBinding!!.newPush.setSwitchState(context, isOpenPush)
        val isConfirm = MMKVUtil.getBoolean(
            "app_exit_confirm",
            true
        )
        // The checked-change listener for this switch is attached only further down, so this
        // initial setChecked runs while no listener exists.
        mBinding!!.exitConfirmSb.setChecked(isConfirm)

        mBinding!!.languageUpdate.setOnClickListener(View.OnClickListener { //语言设置
            ARouter.getInstance().build("/mine/ui/LanguageActivity").navigation()
        })
        mBinding!!.themeUpdate.setOnClickListener(View.OnClickListener { //主题设置
            ARouter.getInstance().build("/mine/ui/ThemeActivity").navigation()
        })
        // The success toast is shown right after cleanInternalCache returns.
        mBinding!!.cleanCache.setOnClickListener(View.OnClickListener { //清理缓存
            CleanUtils.cleanInternalCache()
            ToastUtil.show(
                getString(R.string.clean_cache_successful)
            )
        })
        // Restart opens the splash route first and then calls finishAffinity, which finishes this
        // activity and those below it in the task with the same affinity, leaving the splash
        // screen as the fresh start.
        mBinding!!.restartApp.setOnClickListener(View.OnClickListener {
            ARouter.getInstance().build("/splash/ui/SplashActivity").navigation()
            finishAffinity()
        })
        mBinding!!.aboutMe.setOnClickListener(View.OnClickListener { //关于我们
            ARouter.getInstance().build("/mine/ui/AboutMeActivity").navigation()
        })
        // The logout request is only sent from the dialog's confirm callback; its outcome arrives
        // through logoutLiveData in observeLiveData.
        mBinding!!.logout.setOnClickListener(View.OnClickListener { //退出登录
            DialogHelper.getInstance().showLogoutDialog(this) {
                viewModel!!.logout()
            }
        })
        // The push choice is mirrored into isOpenPush and saved under "app_push" on every tap.
        mBinding!!.newPush.setSwitchClickListener(SwitchButton.OnSwitchClickListener { button, isSwitchOpen ->
            isOpenPush = isSwitchOpen
            MMKVUtil.setBoolean(
                "app_push",
                isOpenPush
            )
        })
        // Both branches store the new checked state, so "app_exit_confirm" always matches the
        // switch after a change.
        mBinding!!.exitConfirmSb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                MMKVUtil.setBoolean(
                    "app_exit_confirm",
                    true
                )
            } else {
                MMKVUtil.setBoolean(
                    "app_exit_confirm",
                    false
                )
            }
        }
        mBinding!!.personalizeRecommend.setSwitchClickListener(SwitchButton.OnSwitchClickListener { button, isSwitchOpen ->
            isSideCapsuleFullScreen = isSwitchOpen
        })
        mBinding!!.landscapePreview.setSwitchClickListener(SwitchButton.OnSwitchClickListener { button, isSwitchOpen ->
            isFrontCameraFullScreen = isSwitchOpen
        })
        // The flag is saved at once under "screenshot", but the toast tells the user it only
        // applies after the app restarts.
        mBinding!!.stopScreen.setSwitchClickListener(object : SwitchButton.OnSwitchClickListener {
            override fun onSwitchClick(switchButton: SwitchButton, isSwitchOpen: Boolean) {
                isSecurity = isSwitchOpen
                MMKVUtil.setBoolean(
                    "screenshot",
                    isSecurity
                )
                ToastUtil.show(
                    getString(R.string.effective_after_restarting_the_app)
                )
            }
        })
    }

    /**
     * Both logout outcomes are handled the same way: the login route is opened and finishAffinity
     * clears this task's stack, so Back does not lead into the signed-out settings.
     */
    override fun observeLiveData() {
        viewModel!!.logoutLiveData.observe(this, Observer {
            //退出登录后，返回到登录的页面
            ARouter.getInstance().build("/login/ui/LoginActivity").navigation()
            finishAffinity()
        })
        viewModel!!.authLogoutLiveData.observe(this, Observer {
            //退出登录后，返回到登录的页面
            ARouter.getInstance().build("/login/ui/LoginActivity").navigation()
            finishAffinity()
        })
    }
}
