package com.hb.cloud_phone.app

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hb.cloud_phone.cast_screen.adapter.CastSelectDeviceAdapter
import com.hb.cloud_phone.databinding.ActivityMainBinding
import com.hb.cloud_phone.home.ui.PhoneDetailSettingActivity
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.common.event.BaseEventBus

/**
 * The user's cloud phones. A tap opens that phone's detail page; the two entries open the
 * settings and the security-code screens. The list reloads on refresh_home_list.
 */
@Route(path = "/app/ui/MainActivity")
class MainActivity : BaseMVVMActivity<ActivityMainBinding, HomeViewModel>() {
    private val adapter = CastSelectDeviceAdapter()

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun createViewModel(viewModelProvider: ViewModelProvider): HomeViewModel =
        viewModelProvider[HomeViewModel::class.java]

    override fun eventBusEnable(): Boolean = true

    override fun initView() {
        mBinding.rvDevices.layoutManager = LinearLayoutManager(this)
        mBinding.rvDevices.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, PhoneDetailSettingActivity::class.java).putExtra("data", adapter.getItem(position)))
        }
        mBinding.tvSetting.setOnClickListener {
            ARouter.getInstance().build("/mine/ui/AppSettingActivity").navigation()
        }
        mBinding.tvSecurityCode.setOnClickListener {
            ARouter.getInstance().build("/home/ui/SecurityPasswordActivity").navigation()
        }
    }

    override fun initData() {
        loadDevices()
    }

    override fun observeViewModel() {
        viewModel.pageListLiveData.observe(this) { page ->
            adapter.setList(page?.data)
        }
    }

    override fun postEvent(event: BaseEventBus) {
        if (event.key == "refresh_home_list") {
            loadDevices()
        }
    }

    private fun loadDevices() {
        viewModel.pageList(1, PAGE_SIZE, null, null)
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
