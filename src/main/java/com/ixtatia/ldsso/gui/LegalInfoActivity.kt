package com.ixtatia.ldsso.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import com.ixtatia.ldsso.R
import com.ixtatia.ldsso.data.LegalInfoType
import com.ixtatia.ldsso.util.Constants

/**
 * Shows one legal document; its links to other documents open them through AndroidWebViewClient.
 */
class LegalInfoActivity : BaseActivity() {

    companion object {
        private const val EXTRA_LEGAL_INFO_TYPE = "ExtraLegalInfoType"

        fun startActivity(context: Context, appIdentifier: String, legalInfoLanguage: String, legalInfoType: LegalInfoType) {
            val intent = Intent(context, LegalInfoActivity::class.java)
                .putExtra(EXTRA_APP_IDENTIFIER, appIdentifier)
                .putExtra(EXTRA_LEGAL_INFO_LANGUAGE, legalInfoLanguage)
                .putExtra(EXTRA_LEGAL_INFO_TYPE, legalInfoType.name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ldsso_legal_info)

        val legalInfoType = LegalInfoType.valueOf(intent.getStringExtra(EXTRA_LEGAL_INFO_TYPE))
        val webView = findViewById<WebView>(R.id.ldsso_web_view)
        webView.webViewClient = AndroidWebViewClient(this, appIdentifier, legalInfoLanguage)
        val html = htmlModifier.getHtmlWithHtmlTags(htmlGenerator.generateCSSLink(STYLE_CSS) + legalInfoPackage.getLegalInfo(legalInfoType).htmlContent)
        webView.loadDataWithBaseURL(ASSET_DIRECTORY, html, MIME_TYPE_TEXT_HTML, Constants.UTF_8, null)
    }
}
