package com.hb.cloud_phone.mine.ui

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityPhoneTransferBinding
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.cloud_phone.utils.AuthorizeHelper
import com.hb.common.bean.HomeListItem
import com.hb.common.event.BaseEventBus
import eventbus.EventBus
import toast.ToastUtil

/**
 * Transfers the devices handed through AuthorizeHelper to the account entered.
 */
@Route(path = "/mine/ui/PhoneTransferActivity")
class PhoneTransferActivity : BaseMVVMActivity<ActivityPhoneTransferBinding, HomeViewModel>() {
    private var selectedList: List<HomeListItem> = emptyList()

    override fun getViewBinding(): ActivityPhoneTransferBinding {
        return ActivityPhoneTransferBinding.inflate(layoutInflater)
    }

    override fun createViewModel(mViewModelProvider: ViewModelProvider): HomeViewModel {
        return mViewModelProvider.get(HomeViewModel::class.java)
    }

    override fun initView() {
        mBinding!!.btnConfirm.setOnClickListener {
            val account = mBinding!!.etAccount.text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(getString(R.string.phone_transfer_account_hint))
                return@setOnClickListener
            }
            viewModel!!.transfer(selectedList.map { it.code }, account)
        }
    }

    override fun initData() {
        selectedList = AuthorizeHelper.getInstance().selectedList
        mBinding!!.tvDevices.text =
            getString(R.string.phone_selected_devices, selectedList.joinToString("、") { displayName(it) })
    }

    override fun observeViewModel() {
        viewModel!!.transferLiveData.observe(this) {
            ToastUtil.show(getString(R.string.operation_successful))
            EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
            finish()
        }
    }
}
