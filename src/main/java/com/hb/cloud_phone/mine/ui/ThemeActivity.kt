package com.hb.cloud_phone.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R

/**
 * @Description: 主题设置：app_theme 存 "yellow" 或 "blue"，之后打开的页面使用该主题
 */
@Route(path = "/mine/ui/ThemeActivity")
class ThemeActivity : ChoiceActivity(
    "app_theme", R.string.theme_setting, "yellow" to R.string.theme_yellow, "blue" to R.string.theme_blue
)
