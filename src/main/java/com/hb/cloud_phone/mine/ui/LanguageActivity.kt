/*
 * Language setting built on ChoiceActivity: it stores "zh" or "en" under app_language and applies
 * the pick at once to the application's resources.
 */
package com.hb.cloud_phone.mine.ui

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.common.util.MMKVUtil
import java.util.Locale

/**
 * @Description: 语言设置：简体中文（"zh"）或 English（"en"），存于 app_language
 */
@Route(path = "/mine/ui/LanguageActivity")
class LanguageActivity : ChoiceActivity(
    "app_language", R.string.language_setting, "zh" to R.string.language_chinese, "en" to R.string.language_english
) {
    override fun onChosen(value: String) {
        super.onChosen(value)
        // Has to follow super.onChosen, because applyLanguage reads the language back from MMKV
        // instead of taking value.
        applyLanguage(applicationContext)
    }

    companion object {
        /** Puts the stored language on the application's resources and as the default locale. */
        @JvmStatic
        fun applyLanguage(context: Context) {
            // Only "en" selects English; any other stored value, and an unset key, give simplified
            // Chinese.
            val locale = if (MMKVUtil.getString("app_language", "zh") == "en") Locale.ENGLISH else Locale.SIMPLIFIED_CHINESE
            Locale.setDefault(locale)
            val resources = context.resources
            resources.configuration.setLocale(locale)
            resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        }
    }
}
