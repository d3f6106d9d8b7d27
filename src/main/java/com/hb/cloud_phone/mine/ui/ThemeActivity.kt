package com.hb.cloud_phone.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.databinding.ActivityThemeBinding
import com.hb.common.base.BaseActivity
import com.hb.common.util.MMKVUtil

/**
 * @Description: 主题设置：app_theme 存 "yellow" 或 "blue"，之后打开的页面使用该主题
 */
@Route(path = "/mine/ui/ThemeActivity")
class ThemeActivity : BaseActivity<ActivityThemeBinding>() {

    override fun getViewBinding(): ActivityThemeBinding {
        return ActivityThemeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val blue = MMKVUtil.getString("app_theme", "yellow") == "blue"
        mBinding.rgTheme.check(if (blue) R.id.rbBlue else R.id.rbYellow)
    }

    // Registered after initData checks the stored choice, so showing it does not store it again.
    override fun initListener() {
        mBinding.rgTheme.setOnCheckedChangeListener { _, checkedId ->
            MMKVUtil.setString("app_theme", if (checkedId == R.id.rbBlue) "blue" else "yellow")
            finish()
        }
    }
}
