/*
 * Routes every link tapped in a WebView. Links whose legalInfoType resolves open LegalInfoActivity
 * with this client's app identifier and language; any other link goes to an ACTION_VIEW intent,
 * and a failure there shows as a toast. Both overrides pass the URL to handleUri, which always
 * returns true, so the WebView never loads a tapped link itself.
 */
package com.ixtatia.ldsso.gui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.extensions.legalInfoType

/**
 * The three values pass unchanged to LegalInfoActivity.startActivity for in-library links.
 */
class AndroidWebViewClient(
        private val context: Context,
        private val appIdentifier: String,
        private val legalInfoLanguage: String
) : WebViewClient() {

    @Suppress("DEPRECATION")
    @Deprecated("<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
        ReplaceWith("AndroidWebViewClient(context, appIdentifier, legalInfoLanguage.shortCode)"))
    /**
     * Converts the enum through its shortCode so that both constructors store a plain language
     * string.
     */
    constructor(
        context: Context,
        appIdentifier: String,
        legalInfoLanguage: LegalInfoLanguage
    ) : this(context, appIdentifier, legalInfoLanguage.shortCode)

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL returns false, so the WebView loads it normally.
        return request?.url?.let(this::handleUri) ?: false
    }

    /**
     * The platform calls this String-based overload on versions that lack the request-based one.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return Uri.parse(url).let(this::handleUri)
    }

    private fun handleUri(uri: Uri): Boolean {
        uri.legalInfoType?.let {
            LegalInfoActivity.startActivity(context, appIdentifier, legalInfoLanguage, it)
        } ?: try {
            // External links go to whatever app handles ACTION_VIEW for the URI.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            context.startActivity(intent)
        } catch (ex: Exception) {
            // Any exception, such as no app handling the URI, shows only its message and is
            // otherwise swallowed.
            Toast.makeText(context, ex.message, Toast.LENGTH_SHORT).show()
        }
        return true
    }
}
