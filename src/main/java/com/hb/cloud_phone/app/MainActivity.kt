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
import com.hb.common.bean.HomeListItem
import com.hb.common.event.BaseEventBus
import org.greenrobot.eventbus.EventBus

/**
 * The user's cloud phones. A tap opens that phone's detail page; the two entries open the
 * settings and the security-code screens. The list reloads on refresh_home_list, and every 3 s
 * while a phone restarts or resets: once it runs again, restart_reset_list reports it with status 0.
 */
@Route(path = "/app/ui/MainActivity")
class MainActivity : BaseMVVMActivity<ActivityMainBinding, HomeViewModel>() {
    private val adapter = CastSelectDeviceAdapter()
    /**
     * Codes of the phones that the last list showed restarting or resetting. Only a list answer
     * fills it: an answer to a request sent before a restart does not report that phone running.
     */
    private var busyCodes = setOf<String>()
    private val reloadTask = Runnable { loadDevices() }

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
            val items = page?.data.orEmpty()
            val running = items.filter { it.deviceRunningStatus == 0 && it.code in busyCodes }
            busyCodes = items.filter { it.deviceRunningStatus != 0 }.map { it.code }.toSet()
            if (running.isNotEmpty()) EventBus.getDefault().post(BaseEventBus("restart_reset_list", running))
            mBinding.root.removeCallbacks(reloadTask)
            if (busyCodes.isNotEmpty()) mBinding.root.postDelayed(reloadTask, 3000)
        }
    }

    override fun postEvent(event: BaseEventBus) {
        if (event.key == "refresh_home_list") {
            loadDevices()
        } else if (event.key == "restart_reset_list") {
            if ((event.value as List<HomeListItem>).any { it.deviceRunningStatus != 0 }) loadDevices()
        }
    }

    override fun onDestroy() {
        mBinding.root.removeCallbacks(reloadTask)
        super.onDestroy()
    }

    private fun loadDevices() {
        viewModel.pageList(1, PAGE_SIZE, null, null)
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
