/*
 * Displays one legal document, chosen by type from the inherited legalInfoPackage. The type
 * travels through the intent as its enum name, along with the app identifier and language extras,
 * and onCreate turns it back into the constant with valueOf.
 */
package com.ixtatia.ldsso.gui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixtatia.ldsso.R
import com.ixtatia.ldsso.data.LegalInfoType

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

        // valueOf throws IllegalArgumentException for a name that is not a LegalInfoType constant.
        val legalInfoType = LegalInfoType.valueOf(intent.getStringExtra(EXTRA_LEGAL_INFO_TYPE))
        showHtml(legalInfoPackage.getLegalInfo(legalInfoType).htmlContent)
    }
}
