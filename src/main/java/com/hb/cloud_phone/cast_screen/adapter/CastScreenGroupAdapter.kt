package com.hb.cloud_phone.cast_screen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.cloud_phone.R
import com.hb.common.bean.GroupItem

/** The groups to pick from; the selected group is marked. */
class CastScreenGroupAdapter :
    BaseQuickAdapter<GroupItem, BaseViewHolder>(R.layout.item_cast_screen_text) {
    override fun convert(holder: BaseViewHolder, item: GroupItem) {
        holder.setText(R.id.tvName, item.name)
            .setGone(R.id.ivSelect, !item.isSelect)
    }
}
