/*
 * Checks the legal-documents rules that need no network. These cover how PersistenceManager keeps
 * revisions and acceptance per app, how bundled documents are read by type, and how a legacy
 * language constant finds its package. They also cover how links in HTML are classified and
 * removed, how the language pack is chosen, and what a legal status must contain. Documents come
 * from the bundled assets through LegalInfoPackageReader, and statuses are built from literal
 * JSON.
 */
package com.ixtatia.ldsso

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoPackage
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.data.LegalInfoType
import com.ixtatia.ldsso.data.LegalStatus
import com.ixtatia.ldsso.extensions.legalInfoType
import com.ixtatia.ldsso.gui.LegalInfoActivity
import com.ixtatia.ldsso.manager.PersistenceManager
import com.ixtatia.ldsso.service.LDSSOService
import com.ixtatia.ldsso.util.AssetFileReader
import com.ixtatia.ldsso.util.HtmlAnalyzer
import com.ixtatia.ldsso.util.HtmlModifier
import com.ixtatia.ldsso.util.LegalInfoPackageReader
import com.ixtatia.mbtrucktraining.android.ui.ldsso.LDSSOHelper
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LdssoRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Packages come back in the order of the languages asked for, which the destructuring in the
     * bundled-documents test relies on.
     */
    private fun read(vararg languages: String) =
        LegalInfoPackageReader.read(AssetFileReader(app, "UTF-8"), LDSSOHelper.generateLegalInfoPathPackageList(languages.toList()))

    /**
     * A list holding only en-US, with consent needed, at the given revision.
     */
    private fun list(revision: Int) =
        LegalInfoPackageList(LegalStatus("{\"revision\":$revision,\"consentNeeded\":true}"), read("en-US"))

    @Test
    fun storedListChangesRevisionOnlyOnSwitchAndKeepsAcceptancePerRevision() {
        val persistenceManager = PersistenceManager(app)
        persistenceManager.saveLegalInfoPackageList("app", list(1))
        // A saved list is not current until switchToAvailableRevisionIfAvailable runs, so loading
        // before that throws IOException.
        assertThrows(IOException::class.java) { persistenceManager.loadLegalInfoPackageList("app") }
        persistenceManager.switchToAvailableRevisionIfAvailable("app")
        persistenceManager.acceptTermsOfUse("app")

        persistenceManager.saveLegalInfoPackageList("app", list(3))
        persistenceManager.saveLegalInfoPackageList("app", list(2))
        // Later saves only make revisions available; the current revision stays 1 and keeps its
        // acceptance.
        assertEquals(1, persistenceManager.loadLegalInfoPackageList("app").legalStatus.revision)
        assertTrue(persistenceManager.loadLegalInfoPackageList("app").legalStatus.isAccepted)

        persistenceManager.switchToAvailableRevisionIfAvailable("app")
        persistenceManager.switchToAvailableRevisionIfAvailable("app")
        // After saves of 3 and then 2, switching ends at revision 3, and the acceptance of
        // revision 1 does not carry over.
        assertEquals(3, persistenceManager.loadLegalInfoPackageList("app").legalStatus.revision)
        assertFalse(persistenceManager.loadLegalInfoPackageList("app").legalStatus.isAccepted)
        // Lists are kept per app identifier.
        assertThrows(IOException::class.java) { persistenceManager.loadLegalInfoPackageList("other app") }
    }

    @Test
    fun bundledDocumentsAreReadIntoTheirTypesAndMissingOnesAreRefused() {
        // English comes first and German second, matching the order asked for.
        val (english, german) = read("en-US", "de-DE")
        assertEquals("de-DE", german.legalInfoLanguage)
        assertTrue(german.termsOfUse.htmlContent.startsWith("<h1>Nutzungsbedingungen</h1>"))
        // The titles follow the LegalInfoType declaration order, and each bundled English document
        // opens with its title as an h1.
        val titles = listOf("Information about", "App description", "Terms of use", "Data protection notice",
            "Information about free and open source software", "Information about third party content", "Legal notice")
        LegalInfoType.values().forEachIndexed { index, type ->
            assertTrue(english.getLegalInfo(type).htmlContent.startsWith("<h1>${titles[index]}</h1>"))
        }

        // Reading a language without bundled documents fails, and init rejects the whole list with
        // IllegalArgumentException even though en-US exists.
        assertThrows(IOException::class.java) { read("fr-FR") }
        assertThrows(IllegalArgumentException::class.java) {
            LDSSO.init(app, "app", LDSSOHelper.generateLegalInfoPathPackageList(listOf("en-US", "fr-FR")))
        }
    }

    @Test
    @Suppress("DEPRECATION")
    fun packageOfALanguageConstantIsShownForThatLanguage() {
        val english = read("en-US").single()
        // The deprecated constructor that takes a LegalInfoLanguage constant, hence the
        // suppression.
        val legacy = LegalInfoPackage(LegalInfoLanguage.ENGLISH, english.informationAbout, english.appDescription, english.termsOfUse,
            english.dataProtectionNotice, english.fossInformation, english.thirdPartyContent, english.legalNotice)
        val persistenceManager = PersistenceManager(app)
        persistenceManager.saveLegalInfoPackageList("app", LegalInfoPackageList(LegalStatus("{\"revision\":1,\"consentNeeded\":true}"), listOf(legacy)))
        persistenceManager.switchToAvailableRevisionIfAvailable("app")

        // showTermsOfUse with the constant starts LegalInfoActivity, which finds the package saved
        // under that constant and shows its English terms.
        LDSSO.showTermsOfUse(Robolectric.buildActivity(Activity::class.java).setup().get(), "app", LegalInfoLanguage.ENGLISH)
        val terms = Robolectric.buildActivity(LegalInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(shadowOf(terms.findViewById<WebView>(R.id.ldsso_web_view)).lastLoadDataWithBaseURL.data.contains("By using this app you agree"))
    }

    @Test
    fun linksToDocumentsAreListedAndRemovedWhileProviderLinksStay() {
        val html = "<p><a href=\"tel:+1\">+1</a><br><a href=\"mailto:a@b.c\">a@b.c</a> <a href=\"mailto:a@b.c\">Write</a></p>" +
            "<a href=\"TERMS_OF_USE\">Terms <b>of</b> use</a><br/><a href=\"https://x.test\">Web</a>"
        val htmlAnalyzer = HtmlAnalyzer()
        val links = htmlAnalyzer.getHtmlLinkList(html)
        // Link text drops nested tags, so Terms <b>of</b> use reads as Terms of use.
        assertEquals(listOf("+1", "a@b.c", "Write", "Terms of use", "Web"), links.map { it.linkText })
        // Only an href naming a document type yields a type; the tel, mailto and web links get
        // null.
        assertEquals(listOf(null, null, null, LegalInfoType.TERMS_OF_USE, null), links.map { it.legalInfoType })
        // In these cases the tel and mailto links whose text is the number or address count as
        // provider links; the mailto link titled Write does not.
        assertEquals(listOf(true, true, false, false, false), links.map { htmlAnalyzer.isProviderLink(it.link, it.linkText) })

        // Provider links stay in place; the other links are removed together with their text and
        // the <br/> between them.
        assertEquals("<p><a href=\"tel:+1\">+1</a><br><a href=\"mailto:a@b.c\">a@b.c</a> </p>",
            HtmlModifier(htmlAnalyzer).getHtmlWithoutLinks(html))
        // The Uri extension yields the type for the asset uri ending in TERMS_OF_USE and null for
        // a web address.
        assertEquals(LegalInfoType.TERMS_OF_USE, Uri.parse("file:///android_asset/TERMS_OF_USE").legalInfoType)
        assertNull(Uri.parse("https://x.test").legalInfoType)
    }

    @Test
    fun languageIsTheSavedOrDeviceOneThenItsPrefixThenEnglish() {
        // Robolectric's default locale is en-US, so with nothing saved the device language matches
        // exactly.
        val packs = listOf("de-DE", "en-US", "en-GB")
        assertEquals("en-US", LDSSOHelper.matchLanguage(app, packs))
        // A saved en_GB matches en-GB, de matches the pack for that language, and fr, which has no
        // pack, falls back to en-US.
        for ((saved, expected) in listOf("en_GB" to "en-GB", "de" to "de-DE", "fr" to "en-US")) {
            LDSSOHelper.saveLanguagePreferences(app, saved)
            assertEquals(expected, LDSSOHelper.matchLanguage(app, packs))
        }
        // Indonesian, reported with its legacy code, gets its pack where one is shipped; Icelandic doesn't.
        LDSSOHelper.saveLanguagePreferences(app, "in")
        assertEquals("id-ID", LDSSOHelper.matchLanguage(app, packs + "id-ID"))
        assertEquals("en-US", LDSSOHelper.matchLanguage(app, packs))
        LDSSOHelper.saveLanguagePreferences(app, "is")
        assertEquals("en-US", LDSSOHelper.matchLanguage(app, packs + "id-ID"))
        LDSSOHelper.saveLanguagePreferences(app, "fr")
        // When en-US is absent, the fallback takes another English pack.
        assertEquals("en-GB", LDSSOHelper.matchLanguage(app, listOf("de-DE", "en-GB")))
        // With no English pack at all there is nothing to fall back on, and a RuntimeException is
        // thrown.
        assertThrows(RuntimeException::class.java) { LDSSOHelper.matchLanguage(app, listOf("de-DE")) }
    }

    @Test
    fun statusNeedsRevisionAndConsentAndIsAcceptedOnlyWithoutConsent() {
        // Both revision and consentNeeded are required, revision must be a number, and a body that
        // is not JSON is refused as well.
        assertThrows(JSONException::class.java) { LegalStatus("{\"revision\":2}") }
        assertThrows(JSONException::class.java) { LegalStatus("{\"revision\":\"new\",\"consentNeeded\":true}") }
        assertThrows(JSONException::class.java) { LegalStatus("Service unavailable") }
        // A status that needs no consent counts as accepted from the start.
        assertTrue(LegalStatus("{\"revision\":2,\"consentNeeded\":false}").isAccepted)
        assertFalse(LegalStatus("{\"revision\":2,\"consentNeeded\":true}").isAccepted)
    }
}
