/*
 * Shows a renewal order that an earlier screen stored in the RechargeHelper singleton, and lets
 * the user pay for it. The order is read from the singleton, not removed from it. initData formats
 * the order once, and each tap on the pay button starts a payment for the chosen category's id.
 */
package com.hb.cloud_phone.recharge.ui

import androidx.lifecycle.ViewModelProvider
import billing.BillingClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityPhoneRenewBinding
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.cloud_phone.cast_screen.adapter.displayName
import com.hb.cloud_phone.utils.RechargeHelper

/**
 * Shows the renewal order handed through RechargeHelper; paying it goes through the billing
 * client, whose answer the screen shows.
 */
@Route(path = "/recharge/ui/PhoneRenewActivity")
class PhoneRenewActivity : BaseMVVMActivity<ActivityPhoneRenewBinding, HomeViewModel>() {
    /**
     * Shared instance, so the screen shows whatever order startRecharge stored last.
     */
    private val helper = RechargeHelper.getInstance()

    override fun getViewBinding() = ActivityPhoneRenewBinding.inflate(layoutInflater)

    override fun createViewModel(mViewModelProvider: ViewModelProvider) = mViewModelProvider.get(HomeViewModel::class.java)

    override fun initView() {
        mBinding!!.btnPay.setOnClickListener {
            // The callback's boolean picks the text: true shows the paid text and false shows the
            // unpaid one.
            BillingClient.pay(helper.category.id) { paid ->
                mBinding!!.tvPayResult.setText(if (paid) R.string.phone_renew_paid else R.string.phone_renew_unpaid)
            }
        }
    }

    override fun initData() {
        // The price is held in hundredths and divided by 100.0, so 1990 is passed to the format as
        // 19.9. Device names are joined with "、", so two devices A and B read "A、B".
        mBinding!!.tvOrder.text = getString(R.string.phone_renew_order, helper.spu.name, helper.category.name,
            helper.category.price / 100.0, helper.deviceList.joinToString("、") { displayName(it) })
    }
}
