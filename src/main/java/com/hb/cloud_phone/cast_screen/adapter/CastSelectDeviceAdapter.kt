package com.hb.cloud_phone.cast_screen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.cloud_phone.R
import com.hb.common.bean.HomeListItem

/** The devices to switch to, by nickname or else name; the checked device is marked. */
class CastSelectDeviceAdapter :
    BaseQuickAdapter<HomeListItem, BaseViewHolder>(R.layout.item_cast_screen_text) {
    override fun convert(holder: BaseViewHolder, item: HomeListItem) {
        holder.setText(R.id.tvName, if (item.nickName.isNullOrEmpty()) item.name else item.nickName)
            .setGone(R.id.ivSelect, !item.isChecked)
    }
}
