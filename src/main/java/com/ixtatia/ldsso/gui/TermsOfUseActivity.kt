/*
 * Presents the terms of use for acceptance and reports acceptance to the starting activity as its
 * result. The caller passes every visible text as an intent extra, including the warning and
 * button labels, so the screen holds no strings of its own. onCreate shows the terms HTML and
 * wires the two buttons. Accepting stores the acceptance under the app identifier, then sets
 * RESULT_OK and finishes; denying only opens a dialog.
 */
package com.ixtatia.ldsso.gui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog

import com.ixtatia.ldsso.R

import java.io.IOException

/**
 * Shows the terms of use with an accept and a deny button. Accept records the acceptance and
 * returns RESULT_OK; deny only shows the warning, the screen stays open.
 */
class TermsOfUseActivity : BaseActivity() {

    companion object {
        private const val EXTRA_WARNING_TITLE = "ExtraWarningTitle"
        private const val EXTRA_WARNING_TEXT = "ExtraWarningText"
        private const val EXTRA_WARNING_ACCEPT_BUTTON_TEXT = "ExtraWarningAcceptButtonText"
        private const val EXTRA_TOU_ACCEPT_BUTTON_TEXT = "ExtraTouAcceptButtonText"
        private const val EXTRA_TOU_DENY_BUTTON_TEXT = "ExtraTouDenyButtonText"

        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            appIdentifier: String,
            legalInfoLanguage: String,
            warningTitle: String,
            warningText: String,
            warningAcceptButtonText: String,
            touAcceptButtonText: String,
            touDenyButtonText: String
        ) {
            val intent = Intent(activity, TermsOfUseActivity::class.java)
                .putExtra(EXTRA_APP_IDENTIFIER, appIdentifier)
                .putExtra(EXTRA_LEGAL_INFO_LANGUAGE, legalInfoLanguage)
                .putExtra(EXTRA_WARNING_TITLE, warningTitle)
                .putExtra(EXTRA_WARNING_TEXT, warningText)
                .putExtra(EXTRA_WARNING_ACCEPT_BUTTON_TEXT, warningAcceptButtonText)
                .putExtra(EXTRA_TOU_ACCEPT_BUTTON_TEXT, touAcceptButtonText)
                .putExtra(EXTRA_TOU_DENY_BUTTON_TEXT, touDenyButtonText)
            // The caller's onActivityResult receives RESULT_OK on acceptance. Leaving the screen
            // any other way, for example with back, yields the platform default RESULT_CANCELED.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ldsso_terms_of_use)

        showHtml(legalInfoPackage.termsOfUse.htmlContent)

        val acceptButton = findViewById<Button>(R.id.ldsso_accept_button)
        acceptButton.text = intent.getStringExtra(EXTRA_TOU_ACCEPT_BUTTON_TEXT)
        acceptButton.setOnClickListener { acceptTermsOfUse() }
        val denyButton = findViewById<Button>(R.id.ldsso_deny_button)
        denyButton.text = intent.getStringExtra(EXTRA_TOU_DENY_BUTTON_TEXT)
        denyButton.setOnClickListener { showWarning() }
    }

    /**
     * If storing throws IOException or ClassNotFoundException, the trace is printed and nothing
     * more happens: no result is set and the screen stays open with the button still active.
     */
    private fun acceptTermsOfUse() {
        try {
            persistenceManager.acceptTermsOfUse(appIdentifier)
            // The result must be set before finish so that it is delivered with the closing
            // activity.
            setResult(Activity.RESULT_OK)
            finish()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun showWarning() {
        // The positive button has a null listener, so it only dismisses the dialog; the terms
        // screen remains and nothing is stored.
        AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra(EXTRA_WARNING_TITLE))
            .setMessage(intent.getStringExtra(EXTRA_WARNING_TEXT))
            .setPositiveButton(intent.getStringExtra(EXTRA_WARNING_ACCEPT_BUTTON_TEXT), null)
            .show()
    }
}
