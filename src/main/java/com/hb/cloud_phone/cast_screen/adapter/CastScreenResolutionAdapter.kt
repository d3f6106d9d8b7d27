package com.hb.cloud_phone.cast_screen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.cloud_phone.R

/** A plain list of choices, one label a row. */
class CastScreenResolutionAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cast_screen_text) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
