/*
 * Shows the information-about document with its links to other legal documents taken out of the
 * HTML and offered as a list of entries below it. startActivity puts the app identifier, language
 * and screen title into the intent. onCreate uses the package's informationAbout HTML both for the
 * shown text and for the entry list. Each entry starts LegalInfoActivity with the same app
 * identifier and language.
 */
package com.ixtatia.ldsso.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtatia.ldsso.R

/**
 * Shows the information about: its text with the provider links (tel, mailto), and below it one
 * entry per link to another legal document, which opens that document.
 */
class InformationAboutActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TITLE = "ExtraTitle"

        fun startActivity(context: Context, appIdentifier: String, legalInfoLanguage: String, title: String) {
            val intent = Intent(context, InformationAboutActivity::class.java)
                .putExtra(EXTRA_APP_IDENTIFIER, appIdentifier)
                .putExtra(EXTRA_LEGAL_INFO_LANGUAGE, legalInfoLanguage)
                .putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ldsso_information_about)
        setTitleWithCorpoSFont(intent.getStringExtra(EXTRA_TITLE))

        val informationAbout = legalInfoPackage.informationAbout.htmlContent
        showHtml(htmlModifier.getHtmlWithoutLinks(informationAbout))

        val linkList = findViewById<LinearLayout>(R.id.ldsso_link_list)
        // Links without a document type, such as the tel, mailto and web links, get no entry. Each
        // item is inflated against the list to get its layout params, then added explicitly.
        for (htmlLink in htmlAnalyzer.getHtmlLinkList(informationAbout)) {
            val legalInfoType = htmlLink.legalInfoType ?: continue
            val linkView = layoutInflater.inflate(R.layout.ldsso_link_item, linkList, false) as TextView
            linkView.text = htmlLink.linkText
            linkView.setOnClickListener {
                LegalInfoActivity.startActivity(this, appIdentifier, legalInfoLanguage, legalInfoType)
            }
            linkList.addView(linkView)
        }
    }
}
