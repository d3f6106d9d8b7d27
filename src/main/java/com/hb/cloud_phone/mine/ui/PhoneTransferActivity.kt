package com.hb.cloud_phone.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R

/** Transfers the devices handed through AuthorizeHelper to the account entered. */
@Route(path = "/mine/ui/PhoneTransferActivity")
class PhoneTransferActivity : PhoneAuthorizeActivity() {
    override val titleId = R.string.phone_transfer_title

    override fun send(codes: List<String>, account: String) = viewModel!!.transfer(codes, account)
}
