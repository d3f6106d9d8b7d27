package com.hb.cloud_phone.recharge.ui

import androidx.lifecycle.ViewModelProvider
import billing.BillingClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityPhoneRenewBinding
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.cloud_phone.mine.ui.displayName
import com.hb.cloud_phone.utils.RechargeHelper
import com.hb.common.bean.HomeListItem
import com.hb.common.bean.RechargeItem

/**
 * Shows the renewal order handed through RechargeHelper. Paying places the order with the server
 * and then pays it through the billing client, whose answer the screen shows.
 */
@Route(path = "/recharge/ui/PhoneRenewActivity")
class PhoneRenewActivity : BaseMVVMActivity<ActivityPhoneRenewBinding, HomeViewModel>() {
    private var category: RechargeItem? = null
    private var deviceList: List<HomeListItem> = emptyList()

    override fun getViewBinding(): ActivityPhoneRenewBinding {
        return ActivityPhoneRenewBinding.inflate(layoutInflater)
    }

    override fun createViewModel(mViewModelProvider: ViewModelProvider): HomeViewModel {
        return mViewModelProvider.get(HomeViewModel::class.java)
    }

    override fun initView() {
        mBinding!!.btnPay.setOnClickListener {
            viewModel!!.renewOrder(category!!.id, deviceList.map { it.code })
        }
    }

    override fun initData() {
        val helper = RechargeHelper.getInstance()
        category = helper.category
        deviceList = helper.deviceList
        mBinding!!.tvSpu.text = getString(R.string.phone_renew_spu, helper.spu.name)
        mBinding!!.tvCategory.text =
            getString(R.string.phone_renew_category, category!!.name, category!!.price / 100.0)
        mBinding!!.tvDevices.text =
            getString(R.string.phone_selected_devices, deviceList.joinToString("、") { displayName(it) })
    }

    override fun observeViewModel() {
        // The server answers with the order number of the placed order.
        viewModel!!.renewOrderLiveData.observe(this) { orderNo ->
            BillingClient.pay(orderNo) { _, paid ->
                mBinding!!.tvPayResult.text = if (paid) {
                    getString(R.string.phone_renew_paid)
                } else {
                    getString(R.string.phone_renew_unpaid, orderNo)
                }
            }
        }
    }
}
