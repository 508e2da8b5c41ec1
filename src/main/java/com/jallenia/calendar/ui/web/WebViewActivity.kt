/*
 * Hosts one WebView; loadData loads the "url" extra, and without that extra nothing is loaded. The
 * chrome client copies each page title into tvTitle and each progress value into the progress bar.
 * Back, from tvBack or from the system, first walks the WebView history and closes the activity
 * only when no history is left. onDestroy destroys the WebView before the base teardown runs.
 */
package com.jallenia.calendar.ui.web

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityWebviewBinding

/**
 * Shows the page of the "url" extra; the title bar follows the page title.
 */
class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        mDataBinding.tvBack.setOnClickListener { onBackPressed() }
        mDataBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    mDataBinding.tvTitle.text = title
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    mDataBinding.progressBar.progress = newProgress
                    // Any value below 100 shows the bar again, so it comes back for each new
                    // navigation.
                    mDataBinding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun initDataObserver() {}

    override fun loadData() {
        intent.getStringExtra("url")?.let { mDataBinding.webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mDataBinding.webView.destroy()
        super.onDestroy()
    }
}
