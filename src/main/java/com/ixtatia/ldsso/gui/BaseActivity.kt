/*
 * Acts as a base for the library's legal-info screens. onCreate first builds the asset, HTML and
 * persistence helpers. It then reads the app identifier and language from intent extras and loads
 * the matching LegalInfoPackage, so subclasses can use these fields only after super.onCreate.
 * Subclasses render through showHtml and setTitleWithCorpoSFont. The share menu item writes the
 * package HTML, styled for export, to a private file. It then offers that file to other apps
 * through a FileProvider content URI in a chooser.
 */
package com.ixtatia.ldsso.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.ixtatia.ldsso.R
import com.ixtatia.ldsso.data.LegalInfoPackage
import com.ixtatia.ldsso.manager.PersistenceManager
import com.ixtatia.ldsso.util.AssetFileReader
import com.ixtatia.ldsso.util.Constants
import com.ixtatia.ldsso.util.HtmlAnalyzer
import com.ixtatia.ldsso.util.HtmlGenerator
import com.ixtatia.ldsso.util.HtmlModifier
import com.ixtatia.ldsso.util.TypefaceSpan

import java.io.File
import java.io.IOException

open class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys read in extractIntentExtras; any intent starting these screens must
         * carry both.
         */
        var EXTRA_APP_IDENTIFIER = "ExtraAppIdentifier"
        var EXTRA_LEGAL_INFO_LANGUAGE = "ExtraLegalInfoLanguage"
        const val MIME_TYPE_TEXT_HTML = "text/html"
        /**
         * Base URL for loaded HTML, so relative links resolve to files in the app's assets.
         */
        const val ASSET_DIRECTORY = "file:///android_asset/"
        const val STYLE_CSS = "style.css"
        const val CORPO_S_FONT = "fonts/DaimlerCS_Regular_App.ttf"
        const val DEVICE_DPI = 320
    }

    /**
     * The helpers below are lateinit and set in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var assetFileReader: AssetFileReader
    lateinit var persistenceManager: PersistenceManager
    internal lateinit var htmlModifier: HtmlModifier
    internal lateinit var htmlAnalyzer: HtmlAnalyzer
    internal lateinit var htmlGenerator: HtmlGenerator
    protected lateinit var appIdentifier: String
    protected lateinit var legalInfoLanguage: String
    /**
     * The first stored package whose language string equals legalInfoLanguage.
     */
    protected lateinit var legalInfoPackage: LegalInfoPackage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeMemberVariables()
        // Must run after initializeMemberVariables, because findLegalInfoPackage uses
        // persistenceManager.
        extractIntentExtras(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ldsso, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes only the share item and leaves every other item to the superclass.
        return if (item.itemId == R.id.action_share) {
            shareLegalInfoPackage()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun shareLegalInfoPackage() {
        try {
            val providerInformationFileName = getString(R.string.provider_information_file_name)
            // MODE_PRIVATE replaces any file left by an earlier share.
            val out = openFileOutput(providerInformationFileName, Context.MODE_PRIVATE)
            val htmlContent = legalInfoPackage.htmlContent
            // Wraps the package HTML in html tags plus the export stylesheet read from assets.
            val templateContent = htmlModifier.getHtmlWithHtmlAndCssTags(htmlContent, assetFileReader.read("css/export_style.css"))
            out.write(templateContent.toByteArray())
            out.close()
            val dir = filesDir
            val newFile = File(dir.absolutePath + "/" + providerInformationFileName)
            // getUriForFile needs a provider registered under the application's package name as
            // authority, with paths covering filesDir; otherwise it throws
            // IllegalArgumentException.
            val contentUri = FileProvider.getUriForFile(this, applicationContext.packageName, newFile)

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.type = MIME_TYPE_TEXT_HTML
            // The grant flags let the receiving app open the content URI without its own file
            // access.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

            startActivity(Intent.createChooser(shareIntent, ""))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun initializeMemberVariables() {
        assetFileReader = AssetFileReader(this, Constants.UTF_8)
        htmlGenerator = HtmlGenerator()
        htmlAnalyzer = HtmlAnalyzer()
        htmlModifier = HtmlModifier(htmlAnalyzer)
        persistenceManager = PersistenceManager(this)
    }

    private fun extractIntentExtras(intent: Intent) {
        // Both extras must be present, because a null from getStringExtra fails Kotlin's null
        // check when it is assigned to these non-null fields.
        appIdentifier = intent.getStringExtra(EXTRA_APP_IDENTIFIER)
        legalInfoLanguage = intent.getStringExtra(EXTRA_LEGAL_INFO_LANGUAGE)
        // Load errors and a missing package both become IllegalStateException, so the activity
        // fails in onCreate.
        try {
            legalInfoPackage = findLegalInfoPackage()
        } catch (e: IOException) {
            throw IllegalStateException("No LegalInfoPackage available")
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("No LegalInfoPackage available")
        }

    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun findLegalInfoPackage(): LegalInfoPackage {
        // Exact string match, where the first match wins among duplicates; for example, with
        // packages "de" and "en" and language "en", the second package is returned.
        val lip = this.persistenceManager.loadLegalInfoPackageList(appIdentifier).legalInfoPackageList.firstOrNull { it.legalInfoLanguage == legalInfoLanguage }
        if (lip == null) {
            // Becomes IllegalStateException in extractIntentExtras.
            throw IOException("LegalInfoPackage not found!")
        }
        return lip
    }

    @Suppress("SameParameterValue")
    protected fun setTitleWithCorpoSFont(title: String) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            val s = SpannableString(title)
            s.setSpan(TypefaceSpan(this, "DaimlerCS_Regular_App.ttf"), 0, s.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            actionBar.setTitle(s)
        }
    }

    /**
     * Shows [htmlContent] with the library's style in the screen's web view, whose links
     * AndroidWebViewClient routes.
     */
    protected fun showHtml(htmlContent: String) {
        val webView = findViewById<WebView>(R.id.ldsso_web_view)
        webView.webViewClient = AndroidWebViewClient(this, appIdentifier, legalInfoLanguage)
        // Puts the stylesheet link before the content, then wraps both in html tags.
        val html = htmlModifier.getHtmlWithHtmlTags(htmlGenerator.generateCSSLink(STYLE_CSS) + htmlContent)
        // With ASSET_DIRECTORY as base, the link to style.css resolves to that file in assets; no
        // history URL is kept.
        webView.loadDataWithBaseURL(ASSET_DIRECTORY, html, MIME_TYPE_TEXT_HTML, Constants.UTF_8, null)
    }
}
