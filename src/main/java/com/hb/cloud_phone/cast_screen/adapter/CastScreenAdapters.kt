package com.hb.cloud_phone.cast_screen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.cloud_phone.R
import com.hb.common.bean.CastScreenFunctionBean
import com.hb.common.bean.GroupItem
import com.hb.common.bean.HomeListItem

class CastScreenFunctionAdapter :
    BaseQuickAdapter<CastScreenFunctionBean, BaseViewHolder>(R.layout.item_phone_detail_setting) {
    override fun convert(holder: BaseViewHolder, item: CastScreenFunctionBean) {
        holder.setImageDrawable(R.id.ivIcon, item.drawable).setText(R.id.tvName, item.name)
    }
}

/** The selected group is marked. */
class CastScreenGroupAdapter : BaseQuickAdapter<GroupItem, BaseViewHolder>(R.layout.item_cast_screen_text) {
    override fun convert(holder: BaseViewHolder, item: GroupItem) {
        holder.setText(R.id.tvName, item.name).setGone(R.id.ivSelect, !item.isSelect)
    }
}

/** The clarity and ISP choices. */
class CastScreenResolutionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cast_screen_text) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}

/** The devices to pick from, by nickname or else name; the checked device is marked. */
class CastSelectDeviceAdapter : BaseQuickAdapter<HomeListItem, BaseViewHolder>(R.layout.item_cast_screen_text) {
    override fun convert(holder: BaseViewHolder, item: HomeListItem) {
        holder.setText(R.id.tvName, displayName(item)).setGone(R.id.ivSelect, !item.isChecked)
    }
}

/** The nickname a user gave the device, else its name. */
fun displayName(item: HomeListItem): String = if (item.nickName.isNullOrEmpty()) item.name else item.nickName
