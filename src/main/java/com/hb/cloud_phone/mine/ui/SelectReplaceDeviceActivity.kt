/*
 * initData asks for the device page, and the observer fills the adapter with every device except
 * the current one. A tap opens a confirm dialog, which sends the replace request. A successful
 * answer refreshes the home list through EventBus and closes the screen.
 */
package com.hb.cloud_phone.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.cast_screen.adapter.CastSelectDeviceAdapter
import com.hb.cloud_phone.cast_screen.adapter.displayName
import com.hb.cloud_phone.databinding.ActivitySelectReplaceDeviceBinding
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.common.event.BaseEventBus
import dialog.DialogHelper
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * Replaces the device with the id in the "phoneId" extra by another of the user's devices, picked
 * from the list and confirmed.
 */
@Route(path = "/mine/ui/SelectReplaceDeviceActivity")
class SelectReplaceDeviceActivity : BaseMVVMActivity<ActivitySelectReplaceDeviceBinding, HomeViewModel>() {
    private var phoneId: String? = null
    private val adapter = CastSelectDeviceAdapter()

    override fun getViewBinding(): ActivitySelectReplaceDeviceBinding {
        return ActivitySelectReplaceDeviceBinding.inflate(layoutInflater)
    }

    override fun createViewModel(mViewModelProvider: ViewModelProvider): HomeViewModel {
        return mViewModelProvider.get(HomeViewModel::class.java)
    }

    override fun initView() {
        // phoneId is read once here and used both to hide the current device from the list and as
        // the id in the replace request.
        phoneId = intent.getStringExtra("phoneId")
        mBinding!!.tvPhoneId.text = getString(R.string.replace_device_current, phoneId)
        mBinding!!.rvDevice.layoutManager = LinearLayoutManager(this)
        mBinding!!.rvDevice.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Nothing is sent until the user confirms; the request pairs the current phoneId with
            // the tapped device's code.
            DialogHelper.getInstance().showConfirmDialog(this, getString(R.string.warm_hint),
                getString(R.string.replace_device_confirm, displayName(item))) {
                viewModel!!.replaceDevice(phoneId!!, item.code)
            }
        }
    }

    override fun initData() {
        // Only the first page of up to 100 devices is fetched, with no group or code filter, so
        // the list never holds more than 100.
        viewModel!!.pageList(1, 100, null, null)
    }

    override fun observeViewModel() {
        // Every device but the one being replaced can take its place.
        viewModel!!.pageListLiveData.observe(this) { page ->
            adapter.setList(page?.data?.filter { it.id != phoneId })
        }
        // Same ending as the authorize screens: a toast, refresh_home_list for the home list, then
        // finish.
        viewModel!!.replaceDeviceLiveData.observe(this) {
            ToastUtil.show(getString(R.string.operation_successful))
            EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
            finish()
        }
    }
}
