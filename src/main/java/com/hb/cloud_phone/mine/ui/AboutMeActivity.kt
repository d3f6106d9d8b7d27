/*
 * Shows the app's version: initData reads the versionName of this app's own package and puts it
 * after the now_version text, while initView sets nothing up.
 */
package com.hb.cloud_phone.mine.ui

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityAboutMeBinding
import com.hb.cloud_phone.mine.viewmodel.MineViewModel

/**
 * @Description: 关于我们：应用名称和版本
 */
@Route(path = "/mine/ui/AboutMeActivity")
class AboutMeActivity : BaseMVVMActivity<ActivityAboutMeBinding, MineViewModel>() {

    override fun getViewBinding(): ActivityAboutMeBinding {
        return ActivityAboutMeBinding.inflate(layoutInflater)
    }

    override fun createViewModel(viewModelProvider: ViewModelProvider): MineViewModel =
        viewModelProvider[MineViewModel::class.java]

    override fun initView() {
    }

    override fun initData() {
        // Flags 0 asks only for the basic package info, which includes versionName; the label
        // joins the two strings with no separator added here.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        mBinding.tvVersion.text = getString(R.string.now_version) + versionName
    }
}
