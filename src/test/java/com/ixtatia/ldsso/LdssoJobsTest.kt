/*
 * Runs the legal-documents flow end to end under Robolectric, against either a local
 * LegalDocsServer or an address nobody listens on. Each test points the app at its server through
 * the ldsso.baseUri system property. It then opens the splash screen and runs by hand the service
 * that the splash starts. After that it polls the main looper, where the background downloads
 * report, until the expected screen or stored state appears. Results between screens are handed
 * over manually, and stored state is read back through PersistenceManager.
 */
package com.ixtatia.ldsso

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.data.LegalStatus
import com.ixtatia.ldsso.downloader.LegalInfoPackageListDownloader
import com.ixtatia.ldsso.downloader.LegalStatusDownloader
import com.ixtatia.ldsso.gui.InformationAboutActivity
import com.ixtatia.ldsso.gui.LegalInfoActivity
import com.ixtatia.ldsso.gui.TermsOfUseActivity
import com.ixtatia.ldsso.manager.PersistenceManager
import com.ixtatia.ldsso.service.LDSSOService
import com.ixtatia.ldsso.service.UpdateChecker
import com.sun.net.httpserver.HttpServer
import com.ixtatia.mbtrucktraining.android.AppDriver
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity
import com.ixtatia.mbtrucktraining.android.ui.splash.SplashActivity
import ldssoserver.LegalDocsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL

/** The legal-documents jobs, driven from the app's splash screen as a device would. */
@RunWith(RobolectricTestRunner::class)
class LdssoJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The bundled documents, one folder per language and one file per type. The server serves
     * them, and tests compare downloaded documents with their text and modification time.
     */
    private val docs = File("src/main/assets/html")
    private var server: LegalDocsServer? = null

    /**
     * Stops any server and clears the property, so no test inherits another test's base URI.
     */
    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("ldsso.baseUri")
    }

    private fun serve(revision: Int, consentNeeded: Boolean) {
        // The old server is stopped first so a test can change revision partway through; the base
        // URI that start returns is what gets published.
        server?.stop()
        server = LegalDocsServer(docs, BuildConfig.LDSSO_APP_ID, revision, consentNeeded)
        System.setProperty("ldsso.baseUri", server!!.start(0))
    }

    private fun noServer() {
        // Binds a free port and releases it at once, so connections to it are refused and the app
        // has to fall back to its bundled documents.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("ldsso.baseUri", "http://127.0.0.1:$port/delivery/rest")
    }

    /** Opens the splash screen and runs the legal-docs service it starts. */
    private fun start(): SplashActivity {
        val splash = open(Intent(app, SplashActivity::class.java))
        // Robolectric records started services without running them, so the service the splash
        // started is created here, fed its intent and destroyed on the test thread.
        Robolectric.buildIntentService(LDSSOService::class.java, shadowOf(app).nextStartedService)
            .create().handleIntent().destroy()
        return splash as SplashActivity
    }

    /** Idles the main looper, where the downloads answer, and closes finished screens until [result] has one. */
    private fun <T> await(result: () -> T?): T {
        // At most 1000 rounds of about 10 ms each, so roughly ten seconds plus the work done,
        // before the test fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            AppDriver.closeFinished()
            result()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing happened")
    }

    /** The intents started until one of [type]'s, which is the last. */
    private fun awaitStarted(type: Class<*>): List<Intent> {
        val started = mutableListOf<Intent>()
        return await {
            // Drains the queue of started activities up to the first null. started lives outside
            // the lambda, so intents seen in earlier rounds are kept.
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started)
            started.takeIf { it.any { intent -> intent.component?.className == type.name } }
        }
    }

    private fun open(intent: Intent) = AppDriver.open(intent) as AppCompatActivity

    private fun html(activity: Activity) =
        shadowOf(activity.findViewById<WebView>(R.id.ldsso_web_view)).lastLoadDataWithBaseURL.data

    /**
     * Reads the current stored list; as LdssoRulesTest shows, PersistenceManager throws
     * IOException when none is current.
     */
    private fun stored() = PersistenceManager(app).loadLegalInfoPackageList(BuildConfig.LDSSO_APP_ID)

    private fun acceptTerms(splash: SplashActivity) {
        val request = awaitStarted(TermsOfUseActivity::class.java).last()
        val terms = open(request)
        terms.findViewById<Button>(R.id.ldsso_accept_button).performClick()
        // Robolectric does not route results between activities that were built separately, so the
        // terms screen's result code is handed to the splash by hand.
        shadowOf(splash).receiveResult(request, shadowOf(terms).resultCode, null)
    }

    /**
     * Runs under a German locale with no server reachable, so everything shown comes from the
     * bundled documents.
     */
    @Test
    @Config(qualifiers = "de")
    fun firstStartWithoutServerShowsBundledTermsUntilAccepted() {
        noServer()
        val splash = start()
        val request = awaitStarted(TermsOfUseActivity::class.java).last()
        // Both bundled packs are already stored when the terms screen is requested, without any
        // download.
        assertEquals(listOf("de-DE", "en-US"), stored().legalInfoPackageList.map { it.legalInfoLanguage }.sorted())
        val terms = open(request)
        assertTrue(html(terms).contains("Nutzungsbedingungen"))

        terms.findViewById<Button>(R.id.ldsso_deny_button).performClick()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.ldsso_warning_accept), warning.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // The warning's only button closes it; the terms screen must not finish and nothing may be
        // accepted.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(terms.isFinishing)
        assertFalse(stored().legalStatus.isAccepted)

        terms.findViewById<Button>(R.id.ldsso_accept_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, null)
        awaitStarted(OnboardingActivity::class.java)

        start()
        // none checks every intent started up to onboarding, so the terms screen is not requested
        // on the second start.
        assertTrue(awaitStarted(OnboardingActivity::class.java).none { it.component!!.className == TermsOfUseActivity::class.java.name })
    }

    /**
     * With a revision that needs consent, the terms are requested, and the stored list is the
     * downloaded revision: its text and modification times equal the served files.
     */
    @Test
    fun firstStartWithServerStoresItsRevisionOfBothLanguages() {
        serve(3, true)
        start()
        awaitStarted(TermsOfUseActivity::class.java)
        assertEquals(3, stored().legalStatus.revision)
        for (legalInfoPackage in stored().legalInfoPackageList) {
            val file = File(docs, legalInfoPackage.legalInfoLanguage + "/TERMS_OF_USE")
            assertEquals(file.readText(), legalInfoPackage.termsOfUse.htmlContent)
            assertEquals(file.lastModified(), legalInfoPackage.termsOfUse.lastModifiedAt.time)
        }
        assertEquals(listOf("de-DE", "en-US"), stored().legalInfoPackageList.map { it.legalInfoLanguage }.sorted())
    }

    @Test
    fun returningStartGoesOnAndFetchesNewerRevisionForNextStart() {
        serve(1, true)
        acceptTerms(start())
        awaitStarted(OnboardingActivity::class.java)

        // The server moves to revision 2 after revision 1 was accepted.
        serve(2, true)
        start()
        // Revision 1 is already accepted, so the app goes on without the terms while the newer
        // revision downloads.
        assertTrue(awaitStarted(OnboardingActivity::class.java).none { it.component!!.className == TermsOfUseActivity::class.java.name })
        // Waits for the downloaded revision's file; the current status stays at 1 until the next
        // start switches to it.
        await { app.fileList().firstOrNull { it == "legalInfoPackageList_${BuildConfig.LDSSO_APP_ID}_2.ser" } }
        assertEquals(1, stored().legalStatus.revision)

        // The third start switches to revision 2, which is not yet accepted, so the terms come
        // back.
        start()
        awaitStarted(TermsOfUseActivity::class.java)
        assertEquals(2, stored().legalStatus.revision)
    }

    @Test
    fun toolbarButtonShowsInformationAboutItsDocumentsAndShare() {
        noServer()
        val splash = start()
        acceptTerms(splash)
        val onboarding = open(awaitStarted(OnboardingActivity::class.java).last())

        // The toolbar button on the onboarding screen opens the overview.
        onboarding.findViewById<ImageButton>(com.ixtatia.mbtrucktraining.android.R.id.btn_toolbar_ldsso).performClick()
        val about = open(awaitStarted(InformationAboutActivity::class.java).last())
        assertEquals(app.getString(R.string.ldsso_overview_title), about.supportActionBar!!.title.toString())
        // The shown overview keeps its tel link but not the TERMS_OF_USE link, which now appears
        // as an entry in the list below.
        assertTrue(html(about).contains("tel:") && !html(about).contains("TERMS_OF_USE"))
        // Child 0 of the list is skipped, and single requires exactly one entry titled Terms of
        // use among the rest.
        val links = about.findViewById<LinearLayout>(R.id.ldsso_link_list)
        (1 until links.childCount).map { links.getChildAt(it) as TextView }.single { it.text == "Terms of use" }.performClick()

        val document = open(awaitStarted(LegalInfoActivity::class.java).last())
        assertTrue(html(document).contains("By using this app you agree"))
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        shadowOf(document).clickMenuItem(R.id.action_share)
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val fileName = app.getString(R.string.provider_information_file_name)
        // The stream is a content uri for a file in the app's files directory. The file holds more
        // than the shown document, the legal notice included.
        assertEquals("content://${app.packageName}/files/$fileName", uri.toString())
        val shared = File(app.filesDir, fileName).readText()
        assertTrue(shared.contains("By using this app you agree") && shared.contains("Legal notice"))
    }

    private fun appUri(base: String) = Uri.parse(base).buildUpon().appendPath(BuildConfig.LDSSO_APP_ID).build()

    @Test
    fun downloadingAgainReportsOnlyTheNewLanguagesOnce() {
        serve(3, true)
        val status = LegalStatus("{\"revision\":3,\"consentNeeded\":true}")
        val downloader = LegalInfoPackageListDownloader()
        val lists = mutableListOf<LegalInfoPackageList>()
        // The first download's callbacks cannot run before the second call, because the main
        // looper is not idled in between. Errors are rethrown on the looper and fail the test.
        downloader.download(status, appUri(System.getProperty("ldsso.baseUri")), listOf("en-US"), 1000, 2000, { lists += it }, { throw it })
        downloader.download(status, appUri(System.getProperty("ldsso.baseUri")), listOf("de-DE", "en-US"), 1000, 2000, { lists += it }, { throw it })
        await { lists.firstOrNull() }
        // Gives a late report from the first download time to arrive, so that a second entry in
        // lists would show up.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one report, carrying both languages of the second request.
        assertEquals(listOf(listOf("de-DE", "en-US")), lists.map { list -> list.legalInfoPackageList.map { it.legalInfoLanguage }.sorted() })
    }

    @Test
    fun updateSplitsTheTimeLeftInTheRatioOfItsTimeouts() {
        serve(3, true)
        val base = System.getProperty("ldsso.baseUri")
        // A proxy on the loopback address that delays only package requests, by 1500 ms, and
        // forwards every request to the real server.
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        slow.createContext("/") { exchange ->
            if (exchange.requestURI.path.endsWith("/package")) Thread.sleep(1500)
            // The base up to /delivery is the real server's origin, so the request's path and
            // query are replayed there unchanged.
            val body = URL(base.substringBefore("/delivery") + exchange.requestURI).readBytes()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        slow.start()
        var result: Any? = null
        // The status request is not delayed. The package download succeeds only if it is allowed
        // more than the 1500 ms delay to read, even though start is given 500 and 5000.
        UpdateChecker(appUri("http://127.0.0.1:${slow.address.port}/delivery/rest"), BuildConfig.LDSSO_APP_ID, listOf("en-US"),
            PersistenceManager(app), LegalStatusDownloader(), LegalInfoPackageListDownloader()).start(500, 5000, { result = it }, { result = it })
        try {
            // Either callback sets result; the message shows the error when one arrives instead of
            // a list.
            assertTrue("${await { result }}", result is LegalInfoPackageList)
        } finally {
            // Stopped in finally, so the proxy shuts down even when the assertion fails.
            slow.stop(0)
        }
    }
}
