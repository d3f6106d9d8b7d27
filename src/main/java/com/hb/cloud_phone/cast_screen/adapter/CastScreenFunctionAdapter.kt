package com.hb.cloud_phone.cast_screen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.cloud_phone.R
import com.hb.common.bean.CastScreenFunctionBean

/** The cast screen's function grid: each tile shows its icon and label. */
class CastScreenFunctionAdapter :
    BaseQuickAdapter<CastScreenFunctionBean, BaseViewHolder>(R.layout.item_phone_detail_setting) {
    override fun convert(holder: BaseViewHolder, item: CastScreenFunctionBean) {
        holder.setImageDrawable(R.id.ivIcon, item.drawable)
            .setText(R.id.tvName, item.name)
    }
}
