/*
 * Runs a legal-document update check on an IntentService worker thread and reports its progress to
 * the app through local broadcasts. startService checks the bundled legal asset files and then
 * packs the app identifier and the local package list into intent extras, which onHandleIntent
 * reads back. If a stored package list loads, its acceptance state is broadcast at once and a slow
 * background fetch follows. If loading fails, a quick fetch is tried instead. When that fetch
 * fails, the bundled assets are read, saved as the stored list and announced.
 */
package com.ixtatia.ldsso.service

import android.app.IntentService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.data.LegalStatus
import com.ixtatia.ldsso.data.LocalLegalInfoPackage
import com.ixtatia.ldsso.downloader.LegalInfoPackageListDownloader
import com.ixtatia.ldsso.downloader.LegalStatusDownloader
import com.ixtatia.ldsso.manager.PersistenceManager
import com.ixtatia.ldsso.util.AssetFileReader
import com.ixtatia.ldsso.util.Constants
import com.ixtatia.ldsso.util.LegalInfoPackageReader
import com.ixtatia.ldsso.util.LocalLegalInfoPackageUtils

import java.io.IOException

class LDSSOService : IntentService(CLASSNAME) {

    override fun onHandleIntent(intent: Intent?) {
        // A missing intent or extras bundle ends the work silently, before any loading-screen
        // broadcast is sent.
        if (intent == null || intent.extras == null) return

        val appIdentifier = intent.getStringExtra(EXTRA_APP_IDENTIFIER)

        val localLegalInfoPackageList = intent.getParcelableArrayListExtra<LocalLegalInfoPackage>(
            EXTRA_LOCAL_LEGAL_INFO_PACKAGE_LIST
        )

        val context = this
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        val notificationSender = LDSSOServiceNotificationSender(localBroadcastManager)
        val persistenceManager = PersistenceManager(context)
        val assetFileReader = AssetFileReader(context, Constants.UTF_8)
        // The system property ldsso.baseUri points the service at another legal-docs server.
        val baseUri = System.getProperty("ldsso.baseUri", "https://legal-docs.example/delivery/rest")
        // appendPath adds the app identifier as one encoded path segment, so with identifier
        // "shop" a base path ending in "rest" becomes one ending in "rest/shop".
        val uri = Uri.parse(baseUri).buildUpon().appendPath(appIdentifier).build()

        val legalInfoLanguageList =
            LocalLegalInfoPackageUtils.extractLegalInfoLanguageList(localLegalInfoPackageList)

        val updateChecker = UpdateChecker(
            uri,
            appIdentifier,
            legalInfoLanguageList,
            persistenceManager,
            LegalStatusDownloader(),
            LegalInfoPackageListDownloader()
        )

        // This runs before the stored list is loaded, so whatever revision this call leaves
        // current is the one read below.
        persistenceManager.switchToAvailableRevisionIfAvailable(
            appIdentifier
        )

        // The show-loading broadcast goes out before the load. If the load throws, the screen
        // stays visible until a first-start callback hides it, and either exception from the load
        // selects the short-timeout flow.
        try {
            notificationSender.notifyShowLoadingScreen()
            val legalInfoPackages = persistenceManager.loadLegalInfoPackageList(appIdentifier)
            val legalStatus: LegalStatus = legalInfoPackages.legalStatus
            // The flag sent is the negation of isAccepted, so an accepted status broadcasts false,
            // meaning no acceptance is required.
            notificationSender.notifyUpdateCheckCompleted(legalStatus.isAccepted.not())
            notificationSender.notifyHideLoadingScreen()

            // Stored data has already been reported, so this fetch gets the long timeouts (40000
            // and 80000, forty times the first-start values). A null result is not broadcast, and
            // a failure is only logged, leaving the stored list in place.
            updateChecker.start(CONNECTION_TIMEOUT_BACKGROUND_FETCH, READ_TIMEOUT_BACKGROUND_FETCH,
                {
                    if (it != null) {
                        notificationSender.notifyLegalInfoPackageListFetched(it)
                    }
                },
                {
                    Log.d(CLASSNAME, "Update failed: ${it.message}")
                })
        } catch (e: IOException) {
            // No stored package list yet: try a quick fetch and fall back to the bundled local files
            updateChecker.start(CONNECTION_TIMEOUT_FIRST_APPLICATION_START,
                READ_TIMEOUT_FIRST_APPLICATION_START, { legalInfoPackageList ->
                    if (legalInfoPackageList != null) {
                        // The switch runs before the three broadcasts, and on this path acceptance
                        // is always reported as required by passing true.
                        persistenceManager.switchToAvailableRevisionIfAvailable(appIdentifier)
                        notificationSender.notifyUpdateCheckCompleted(true)
                        notificationSender.notifyHideLoadingScreen()
                        notificationSender.notifyLegalInfoPackageListFetched(legalInfoPackageList)
                    }
                }, {
                    // This is the fetch-failure fallback. The bundled asset files are read and
                    // saved with a freshly constructed LegalStatus, so a later run finds a stored
                    // list and takes the background-fetch path.
                    try {
                        val legalStatus = LegalStatus()
                        val legalInfoPackages =
                            LegalInfoPackageReader.read(
                                assetFileReader,
                                localLegalInfoPackageList
                            )
                        val legalInfoPackageList =
                            LegalInfoPackageList(legalStatus, legalInfoPackages)
                        persistenceManager.saveLegalInfoPackageList(
                            appIdentifier,
                            legalInfoPackageList
                        )
                    } catch (e: IOException) {
                        // The checked read error is rethrown from inside the failure callback as
                        // an unchecked IllegalStateException.
                        throw IllegalStateException("Some local legal files are not readable")
                    }
                    persistenceManager.switchToAvailableRevisionIfAvailable(appIdentifier)
                    notificationSender.notifyUpdateCheckCompleted(true)
                    notificationSender.notifyHideLoadingScreen()
                    updateChecker.cancel()
                })
        } catch (e: ClassNotFoundException) {
            updateChecker.start(
                CONNECTION_TIMEOUT_FIRST_APPLICATION_START,
                READ_TIMEOUT_FIRST_APPLICATION_START, { legalInfoPackageList ->
                    if (legalInfoPackageList != null) {
                        persistenceManager.switchToAvailableRevisionIfAvailable(appIdentifier)
                        notificationSender.notifyUpdateCheckCompleted(true)
                        notificationSender.notifyHideLoadingScreen()
                        notificationSender.notifyLegalInfoPackageListFetched(legalInfoPackageList)
                    }
                }, {
                    try {
                        val legalStatus = LegalStatus()
                        val legalInfoPackages =
                            LegalInfoPackageReader.read(
                                assetFileReader,
                                localLegalInfoPackageList
                            )
                        val legalInfoPackageList =
                            LegalInfoPackageList(legalStatus, legalInfoPackages)
                        persistenceManager.saveLegalInfoPackageList(
                            appIdentifier,
                            legalInfoPackageList
                        )
                    } catch (e: IOException) {
                        throw IllegalStateException("Some local legal files are not readable")
                    }
                    persistenceManager.switchToAvailableRevisionIfAvailable(appIdentifier)
                    notificationSender.notifyUpdateCheckCompleted(true)
                    notificationSender.notifyHideLoadingScreen()
                    updateChecker.cancel()
                })
        }

    }

    companion object {

        /**
         * This value is passed to IntentService as the worker thread name and is reused as the log
         * tag.
         */
        internal val CLASSNAME: String = LDSSOService::class.java.simpleName

        /**
         * The first-start pair is used only when no stored list could be loaded, while the loading
         * screen is still shown. The values are passed unchanged to UpdateChecker.start.
         */
        private const val CONNECTION_TIMEOUT_FIRST_APPLICATION_START = 1000
        private const val READ_TIMEOUT_FIRST_APPLICATION_START = 2000
        private const val CONNECTION_TIMEOUT_BACKGROUND_FETCH = 40000
        private const val READ_TIMEOUT_BACKGROUND_FETCH = 80000

        /**
         * The extra keys are private, so only startService writes these extras and only
         * onHandleIntent reads them.
         */
        private const val EXTRA_APP_IDENTIFIER =
            "com.ixtatia.ldsso.service.LDSSOService.extra_app_identifier"
        private const val EXTRA_LOCAL_LEGAL_INFO_PACKAGE_LIST =
            "com.ixtatia.ldsso.service.LDSSOService.extra_local_legal_info_package_list"

        /**
         * Validation runs on the caller's thread before the intent is built. Unreadable bundled
         * files therefore reach the caller as IllegalArgumentException, and no service is started.
         */
        fun startService(
            context: Context,
            appIdentifier: String,
            localLegalInfoPackageList: List<LocalLegalInfoPackage>
        ): ComponentName? {
            val assetFileReader = AssetFileReader(context, Constants.UTF_8)
            checkLocalFiles(assetFileReader, localLegalInfoPackageList)
            val intent = Intent(context, LDSSOService::class.java)
            intent.putExtra(EXTRA_APP_IDENTIFIER, appIdentifier)

            // putParcelableArrayListExtra takes an ArrayList, so the incoming List is copied into
            // one.
            val parcelableLocalLegalInfoPackageList =
                ArrayList<LocalLegalInfoPackage>(localLegalInfoPackageList)
            intent.putParcelableArrayListExtra(
                EXTRA_LOCAL_LEGAL_INFO_PACKAGE_LIST, parcelableLocalLegalInfoPackageList
            )

            return context.startService(intent)
        }

        /**
         * Every listed asset is read only to show that it is readable, and the parsed result is
         * thrown away.
         */
        private fun checkLocalFiles(
            assetFileReader: AssetFileReader, localLegalInfoPackageList: List<LocalLegalInfoPackage>
        ) {
            try {
                LegalInfoPackageReader.read(assetFileReader, localLegalInfoPackageList)
            } catch (e: IOException) {
                throw IllegalArgumentException("Some local legal files are not readable")
            }
        }
    }
}
