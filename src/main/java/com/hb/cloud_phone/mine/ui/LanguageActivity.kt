package com.hb.cloud_phone.mine.ui

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hb.cloud_phone.R
import com.hb.cloud_phone.databinding.ActivityLanguageBinding
import com.hb.common.base.BaseActivity
import com.hb.common.util.MMKVUtil
import java.util.Locale

/**
 * @Description: 语言设置：简体中文（"zh"）或 English（"en"），存于 app_language
 */
@Route(path = "/mine/ui/LanguageActivity")
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    override fun getViewBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val english = MMKVUtil.getString("app_language", "zh") == "en"
        mBinding.rgLanguage.check(if (english) R.id.rbEnglish else R.id.rbChinese)
    }

    // Registered after initData checks the stored choice, so showing it does not store it again.
    override fun initListener() {
        mBinding.rgLanguage.setOnCheckedChangeListener { _, checkedId ->
            MMKVUtil.setString("app_language", if (checkedId == R.id.rbEnglish) "en" else "zh")
            applyLanguage(applicationContext)
            finish()
        }
    }

    companion object {
        /** Puts the stored language on the context's resources and as the default locale. */
        fun applyLanguage(context: Context) {
            val locale = if (MMKVUtil.getString("app_language", "zh") == "en") Locale.ENGLISH
            else Locale.SIMPLIFIED_CHINESE
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
