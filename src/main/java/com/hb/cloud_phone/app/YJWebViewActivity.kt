package com.hb.cloud_phone.app

import android.webkit.WebViewClient
import com.hb.cloud_phone.databinding.ActivityYjWebViewBinding
import com.hb.common.base.BaseActivity

/**
 * @Description: 网页页面，显示 "url" 传入的地址
 */
class YJWebViewActivity : BaseActivity<ActivityYjWebViewBinding>() {

    override fun getViewBinding(): ActivityYjWebViewBinding {
        return ActivityYjWebViewBinding.inflate(layoutInflater)
    }

    override fun initParam() {
        mBinding.webView.settings.javaScriptEnabled = true
        // Links open in this page rather than in an outside browser.
        mBinding.webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        intent.getStringExtra("url")?.let { mBinding.webView.loadUrl(it) }
    }
}
