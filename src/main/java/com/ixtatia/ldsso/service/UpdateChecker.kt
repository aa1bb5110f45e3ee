/*
 * Decides whether the backend has newer legal info than what is stored locally, and if so
 * downloads, stores and returns it. `start` reads the stored revision and sends it to
 * `legalStatusDownloader`. Its success callback then divides the time left in the overall timeout
 * between the connection and read phases. If the backend revision is higher, it chains into
 * `downloadLegalInfoPackageList` and then `persistLegalInfoPackageList`; otherwise it reports
 * `null`. Download failures, timeouts and `IOException`s from saving reach `onError`, and `cancel`
 * stops both downloaders.
 */
package com.ixtatia.ldsso.service

import android.net.Uri
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.data.LegalStatus
import com.ixtatia.ldsso.downloader.LegalInfoPackageListDownloader
import com.ixtatia.ldsso.downloader.LegalStatusDownloader
import com.ixtatia.ldsso.manager.PersistenceManager
import com.ixtatia.ldsso.util.RemainingTimeCalculator
import java.io.IOException
import java.util.concurrent.TimeoutException

internal class UpdateChecker(
    private val baseUri: Uri,
    private val appIdentifier: String,
    private val legalInfoLanguageList: List<String>,
    private val persistenceManager: PersistenceManager,
    private val legalStatusDownloader: LegalStatusDownloader,
    private val legalInfoPackageListDownloader: LegalInfoPackageListDownloader
) {

    /**
     * @param baseUri base URL for accessing all legal info
     * @param legalInfoLanguageList list of the languages for the legal info
     * @param appIdentifier the app identifier
     * @param persistenceManager persisting the legal status and legal info packages
     * @param legalStatusDownloader get the legal status of the backend
     * @param legalInfoPackageListDownloader download updated legal info packages when needed
     */
    @Deprecated(
        message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
        replaceWith = ReplaceWith("UpdateChecker(baseUri, appIdentifier, legalInfoLanguageList.map { it -> it.shortCode }, persistenceManager, legalStatusDownloader, legalInfoPackageListDownloader)")
    )
    /**
     * Languages come before `appIdentifier` here, unlike the primary constructor. Because
     * `List<String>` and `List<LegalInfoLanguage>` erase to the same JVM type, this order is what
     * keeps the two constructor signatures from clashing.
     */
    constructor(
        baseUri: Uri,
        legalInfoLanguageList: List<LegalInfoLanguage>,
        appIdentifier: String,
        persistenceManager: PersistenceManager,
        legalStatusDownloader: LegalStatusDownloader,
        legalInfoPackageListDownloader: LegalInfoPackageListDownloader
    ) : this(
        baseUri,
        appIdentifier,
        legalInfoLanguageList.map { it.shortCode },
        persistenceManager,
        legalStatusDownloader,
        legalInfoPackageListDownloader
    )

    /**
     * Calls [onSuccess] with the new legal info packages only if there are updates available from the backend, otherwise with {@code null}.
     */
    fun start(connectionTimeoutInMillis: Int, readTimeoutInMillis: Int,
              onSuccess: (legalInfoPackageList: LegalInfoPackageList?) -> Unit,
              onError: (exception: Exception) -> Unit) {
        // Truncated to `Int` the same way `RemainingTimeCalculator` truncates the current time, so
        // the subtraction there still yields the elapsed milliseconds.
        val startTimeInMillis = System.currentTimeMillis().toInt()
        // Read once before the request; the same value is sent to the backend and later compared
        // with the returned revision.
        val currentRevision = getCurrentRevision()

        legalStatusDownloader.download(
            currentRevision,
            baseUri,
            connectionTimeoutInMillis,
            readTimeoutInMillis,
            { legalStatus ->
                try {
                    // The connection and read timeouts together form one budget for the whole
                    // check, and the status download has already used part of it.
                    val totalTimeInMillis = connectionTimeoutInMillis + readTimeoutInMillis
                    // Throws `TimeoutException` when the elapsed time exceeds the budget; the
                    // catch below routes it to `onError` instead of starting the second download.
                    val remainingTimeInMillis = RemainingTimeCalculator.calculateRemainingTime(
                        startTimeInMillis,
                        totalTimeInMillis
                    )
                    // The remaining budget is split in the same ratio as the original timeouts.
                    // Example: 10000 connect + 20000 read = 30000; after 6000 elapsed, 24000
                    // remain, giving 8000 for connect and 16000 for read.
                    val remainingConnectionTimeInMillis =
                        (remainingTimeInMillis.toDouble() * (connectionTimeoutInMillis.toDouble() / totalTimeInMillis)).toInt()
                    val remainingReadTimeInMillis =
                        (remainingTimeInMillis.toDouble() * (readTimeoutInMillis.toDouble() / totalTimeInMillis)).toInt()

                    // Only a strictly higher backend revision triggers a download; an equal or
                    // lower one counts as up to date.
                    if (currentRevision < legalStatus.revision) {
                        downloadLegalInfoPackageList(
                            legalStatus,
                            remainingConnectionTimeInMillis,
                            remainingReadTimeInMillis,
                            onSuccess,
                            onError
                        )
                    } else {
                        onSuccess(null)
                    }
                } catch (te: TimeoutException) {
                    onError(te)
                }
            },
            { exception ->
                onError(exception)
            }
        )
    }

    /**
     * Falls back to `DEFAULT_REVISION` when loading the stored package list throws `IOException`
     * or `ClassNotFoundException`, so any backend revision above the default then counts as an
     * update.
     */
    private fun getCurrentRevision(): Int {
        var currentRevision = LegalStatus.CREATOR.DEFAULT_REVISION

        try {
            currentRevision = persistenceManager.loadLegalInfoPackageList(appIdentifier).legalStatus.revision
        } catch (e: IOException) {
            // don't need to react, just return the default revision
        } catch (e: ClassNotFoundException) {
            // don't need to react, just return the default revision
        }

        return currentRevision
    }

    /**
     * Downloads packages for the configured languages within the leftover timeouts. A successful
     * result goes through persisting before the caller's `onSuccess` sees it.
     */
    private fun downloadLegalInfoPackageList(legalStatus: LegalStatus, remainingConnectionTimeInMillis: Int, remainingReadTimeInMillis: Int,
                                             onSuccess: (legalInfoPackageList: LegalInfoPackageList) -> Unit,
                                             onError: (exception: Exception) -> Unit) {
        legalInfoPackageListDownloader.download(
            legalStatus,
            baseUri,
            legalInfoLanguageList,
            remainingConnectionTimeInMillis,
            remainingReadTimeInMillis,
            { legalInfoPackageList ->
                persistLegalInfoPackageList(
                    legalInfoPackageList,
                    onSuccess,
                    onError
                )
            },
            { exception ->
                onError(exception)
            }
        )
    }

    /**
     * Saving comes first, so `onSuccess` only receives a list that was stored; if saving throws
     * `IOException`, only `onError` is called.
     */
    private fun persistLegalInfoPackageList(legalInfoPackageList: LegalInfoPackageList,
                                            onSuccess: (legalInfoPackageList: LegalInfoPackageList) -> Unit,
                                            onError: (exception: Exception) -> Unit) {
        try {
            persistenceManager.saveLegalInfoPackageList(appIdentifier, legalInfoPackageList)

            onSuccess(legalInfoPackageList)
        } catch (e: IOException) {
            onError(e)
        }
    }

    /**
     * Both downloaders are cancelled, because either may be running depending on how far `start`
     * has progressed.
     */
    fun cancel() {
        legalStatusDownloader.cancel()
        legalInfoPackageListDownloader.cancel()
    }

}
