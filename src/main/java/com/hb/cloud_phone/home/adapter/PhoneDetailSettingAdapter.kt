package com.hb.cloud_phone.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.cloud_phone.R
import com.hb.common.bean.PhoneDetailSettingBean

/**
 * The function tiles of the phone detail screen: each shows its icon and its name.
 */
class PhoneDetailSettingAdapter :
    BaseQuickAdapter<PhoneDetailSettingBean, BaseViewHolder>(R.layout.item_phone_detail_setting) {

    override fun convert(holder: BaseViewHolder, item: PhoneDetailSettingBean) {
        holder.setImageDrawable(R.id.ivIcon, item.drawable)
        holder.setText(R.id.tvName, item.name)
    }
}
