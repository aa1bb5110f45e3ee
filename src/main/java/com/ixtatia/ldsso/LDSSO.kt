package com.ixtatia.ldsso

import android.app.Activity
import android.content.Context
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoType
import com.ixtatia.ldsso.data.LocalLegalInfoPackage
import com.ixtatia.ldsso.gui.InformationAboutActivity
import com.ixtatia.ldsso.gui.LegalInfoActivity
import com.ixtatia.ldsso.gui.TermsOfUseActivity
import com.ixtatia.ldsso.manager.PersistenceManager
import com.ixtatia.ldsso.service.LDSSOService
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * Static utility class used to initialize and provide access to the LDSSO-SDK.
 *
 */
class LDSSO {

    companion object {

        /**
         * Initializes the LDSSO-SDK with a valid legal info package list.
         *
         * @param context valid context
         * @param appIdentifier the app's unique identifier
         * @param localLegalInfoPackageList local legal info packages
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun init(
            context: Context,
            appIdentifier: String,
            localLegalInfoPackageList: List<LocalLegalInfoPackage>
        ) {
            // Only hands the inputs to the service; any validation behind the declared
            // IllegalArgumentException happens inside LDSSOService, not here.
            LDSSOService.startService(context, appIdentifier, localLegalInfoPackageList)
        }

        /**
         * Accepts the terms of use for the given app.
         *
         * @param context valid context
         * @param appIdentifier the app's unique identifier
         */
        @JvmStatic
        @Throws(IOException::class, ClassNotFoundException::class)
        fun acceptTermsOfUse(context: Context, appIdentifier: String) {
            // A new PersistenceManager is built on every call, so nothing is cached between calls;
            // the declared IOException and ClassNotFoundException come from that persistence layer
            // and reach the caller unchanged.
            PersistenceManager(context).acceptTermsOfUse(appIdentifier)
        }

        /**
         * Shows information about and terms & conditions.
         *
         * @param context current context
         * @param appIdentifier the app's unique identifier
         * @param legalInfoLanguage the legal information's language as IETF language tag
         * @param title the title displayed in the actionbar
         */
        @JvmStatic
        fun showInformationAbout(
            context: Context,
            appIdentifier: String,
            legalInfoLanguage: String,
            title: String
        ) {
            // The activity receives the language tag as given; no check is made here that it is a
            // well-formed BCP 47 tag.
            InformationAboutActivity.startActivity(context, appIdentifier, legalInfoLanguage, title)
        }

        /**
         * Shows information about and terms & conditions.
         *
         * @param context current context
         * @param appIdentifier the app's unique identifier
         * @param legalInfoLanguage the legal information's language
         * @param title the title displayed in the actionbar
         */
        @Deprecated(
            message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
            replaceWith = ReplaceWith(
                "showInformationAbout(context, appIdentifier, legalInfoLanguage.shortCode, title)",
                "com.ixtatia.ldsso.data.LegalInfoLanguage"
            )
        )
        /**
         * The deprecated overload only maps the enum to its shortCode and delegates, so both
         * overloads always lead to the same activity with the same arguments.
         */
        @JvmStatic
        fun showInformationAbout(
            context: Context,
            appIdentifier: String,
            legalInfoLanguage: LegalInfoLanguage,
            title: String
        ) {
            // Overload resolution picks the String version here because shortCode is passed, which
            // avoids calling this method again.
            showInformationAbout(context, appIdentifier, legalInfoLanguage.shortCode, title)
        }

        /**
         * Shows the terms of use and reports the result to the calling activity.
         *
         * @param activity the calling activity
         * @param requestCode the request code passed back to the calling activity
         * @param appIdentifier the app's unique identifier
         * @param legalInfoLanguage the legal information's language as IETF language tag
         * @param warningTitle title for the warning
         * @param warningText message for the warning
         * @param warningAcceptButtonText text for the confirm-button inside the warning
         * @param touAcceptButtonText text for the accept-button of the activity
         * @param touDenyButtonText text for the deny-button of the activity
         */
        @JvmStatic
        fun showTermsOfUse(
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
            // Needs an Activity rather than a Context because the result is delivered to that
            // activity's onActivityResult under requestCode; the three warning texts and two
            // button texts are passed through untouched.
            TermsOfUseActivity.startActivityForResult(
                activity,
                requestCode,
                appIdentifier,
                legalInfoLanguage,
                warningTitle,
                warningText,
                warningAcceptButtonText,
                touAcceptButtonText,
                touDenyButtonText
            )
        }

        /**
         * @deprecated <code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.
         */
        @Deprecated(
            message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
            replaceWith = ReplaceWith("showTermsOfUse(activity, requestCode, appIdentifier, legalInfoLanguage.shortCode," +
                    "warningTitle, warningText, warningAcceptButtonText, touAcceptButtonText, touDenyButtonText)")
        )
        /**
         * Converts the enum with shortCode and forwards every other argument in the same order; if
         * the String overload's parameters change, this call must follow.
         */
        @JvmStatic
        fun showTermsOfUse(
            activity: Activity,
            requestCode: Int,
            appIdentifier: String,
            legalInfoLanguage: LegalInfoLanguage,
            warningTitle: String,
            warningText: String,
            warningAcceptButtonText: String,
            touAcceptButtonText: String,
            touDenyButtonText: String
        ) {
            // Positional call, so swapping two String parameters in the target would still compile
            // and silently swap texts on screen.
            showTermsOfUse(
                activity,
                requestCode,
                appIdentifier,
                legalInfoLanguage.shortCode,
                warningTitle,
                warningText,
                warningAcceptButtonText,
                touAcceptButtonText,
                touDenyButtonText
            )
        }

        /**
         * Shows terms and conditions.
         *
         * @param context current context
         * @param appIdentifier the app's unique identifier
         * @param legalInfoLanguage the legal information's language as IETF language tag
         */
        @JvmStatic
        fun showTermsOfUse(context: Context, appIdentifier: String, legalInfoLanguage: String) {
            // Unlike the Activity overload, this one reports no result; it only displays the
            // terms, selected by LegalInfoType.TERMS_OF_USE.
            LegalInfoActivity.startActivity(
                context,
                appIdentifier,
                legalInfoLanguage,
                LegalInfoType.TERMS_OF_USE
            )
        }

        /**
         * @deprecated <code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.
         */
        @Deprecated(
            message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
            replaceWith = ReplaceWith("showTermsOfUse(context, appIdentifier, legalInfoLanguage.shortCode)")
        )
        /**
         * Same delegation pattern as the other deprecated overloads: enum to shortCode, then the
         * String version.
         */
        @JvmStatic
        fun showTermsOfUse(context: Context, appIdentifier: String, legalInfoLanguage: LegalInfoLanguage) {
            showTermsOfUse(context, appIdentifier, legalInfoLanguage.shortCode)
        }

        /**
         * Shows data protection notice.
         *
         * @param context current context
         * @param appIdentifier the app's unique identifier
         * @param legalInfoLanguage the legal information's language as IETF language tag
         */
        @JvmStatic
        fun showDataProtectionNotice(context: Context, appIdentifier: String, legalInfoLanguage: String) {
            // Shares LegalInfoActivity with the terms of use; only the LegalInfoType decides which
            // document is shown.
            LegalInfoActivity.startActivity(
                context,
                appIdentifier,
                legalInfoLanguage,
                LegalInfoType.DATA_PROTECTION_NOTICE
            )
        }

        /**
         * @deprecated <code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.
         */
        @Deprecated(
            message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
            replaceWith = ReplaceWith("showDataProtectionNotice(context, appIdentifier, legalInfoLanguage.shortCode)")
        )
        /**
         * Deprecated bridge; keep in step with the String overload above.
         */
        @JvmStatic
        fun showDataProtectionNotice(context: Context, appIdentifier: String, legalInfoLanguage: LegalInfoLanguage) {
            showDataProtectionNotice(context, appIdentifier, legalInfoLanguage.shortCode)
        }
    }
}
