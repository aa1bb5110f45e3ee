/*
 * Shows a web page inside the app. It reads a URL from the WEBSITE_KEY extra and loads it in a
 * WebView with JavaScript and DOM storage enabled.
 */
package com.ixtatia.mbtrucktraining.android.ui.category

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ixtatia.mbtrucktraining.android.R

class WebsiteWebviewActivity : AppCompatActivity(){

    companion object {
        /**
         * AppCategorySelectionActivity puts the training link under this key.
         */
        const val WEBSITE_KEY = "WEBSITE_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_website_webview)

        if (intent.extras != null) {

            val website = intent.getStringExtra(WEBSITE_KEY)
            println("in here with url: $website")

            val webView = findViewById<WebView>(R.id.website_webview)
            webView.loadUrl(website)
            // A plain WebViewClient keeps link taps inside this WebView instead of passing them to
            // another app.
            webView.setWebViewClient(WebViewClient())
            webView.getSettings().setJavaScriptEnabled(true)
            webView.getSettings().setDomStorageEnabled(true)

        }
    }
}
