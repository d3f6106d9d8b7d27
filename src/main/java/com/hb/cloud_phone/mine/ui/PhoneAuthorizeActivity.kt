/*
 * The device list comes from AuthorizeHelper in initData and is shown by name, and the confirm
 * button sends the devices' codes with the entered account. Subclasses replace only titleId and
 * send, so the result handling stays shared. On success the screen posts a home-list refresh
 * through EventBus and closes.
 */
package com.hb.cloud_phone.mine.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.cast_screen.adapter.displayName
import com.hb.cloud_phone.app.BaseMVVMActivity
import com.hb.cloud_phone.databinding.ActivityPhoneAuthorizeBinding
import com.hb.cloud_phone.home.viewmodel.HomeViewModel
import com.hb.cloud_phone.utils.AuthorizeHelper
import com.hb.common.bean.HomeListItem
import com.hb.common.event.BaseEventBus
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

/**
 * Authorizes the devices handed through AuthorizeHelper to the account entered. PhoneTransferActivity
 * is the same form with its own title and request.
 */
@Route(path = "/mine/ui/PhoneAuthorizeActivity")
open class PhoneAuthorizeActivity : BaseMVVMActivity<ActivityPhoneAuthorizeBinding, HomeViewModel>() {
    private var selectedList: List<HomeListItem> = emptyList()
    open val titleId = R.string.phone_authorize_title

    /**
     * This is the one request hook; it receives only the codes of selectedList, mapped in the
     * click handler.
     */
    open fun send(codes: List<String>, account: String) = viewModel!!.authorize(codes, account)

    override fun getViewBinding() = ActivityPhoneAuthorizeBinding.inflate(layoutInflater)

    override fun createViewModel(mViewModelProvider: ViewModelProvider) = mViewModelProvider.get(HomeViewModel::class.java)

    override fun initView() {
        mBinding!!.titleBar.setText(titleId)
        mBinding!!.btnConfirm.setOnClickListener {
            val account = mBinding!!.etAccount.text.toString().trim()
            // An empty account shows the field's own hint as the toast instead of a separate
            // message.
            if (account.isEmpty()) ToastUtil.show(mBinding!!.etAccount.hint.toString())
            else send(selectedList.map { it.code }, account)
        }
    }

    override fun initData() {
        selectedList = AuthorizeHelper.getInstance().selectedList
        // Names come from displayName and are joined with "、", so two devices appear as
        // name1、name2 inside phone_selected_devices.
        mBinding!!.tvDevices.text =
            getString(R.string.phone_selected_devices, selectedList.joinToString("、") { displayName(it) })
    }

    override fun observeViewModel() {
        // One observer serves both results, so whichever request the subclass sends, the same
        // toast, refresh_home_list event and finish follow.
        val done = Observer<List<String>> {
            ToastUtil.show(getString(R.string.operation_successful))
            EventBus.getDefault().post(BaseEventBus("refresh_home_list"))
            finish()
        }
        viewModel!!.authorizeLiveData.observe(this, done)
        viewModel!!.transferLiveData.observe(this, done)
    }
}
