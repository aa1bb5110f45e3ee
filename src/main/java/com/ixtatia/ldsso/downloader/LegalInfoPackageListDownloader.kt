package com.ixtatia.ldsso.downloader

import android.net.Uri
import com.ixtatia.ldsso.data.LegalInfoLanguage
import com.ixtatia.ldsso.data.LegalInfoPackage
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.data.LegalStatus

/**
 * This class downloads a [LegalInfoPackageList] for the given list of [LegalInfoLanguage] from the given URI.
 * The revision and lastUpdated properties of the [LegalInfoPackageList] are filled with the given [LegalStatus] object.
 *
 * If you call [download] more than once this will cancel the running [LegalInfoPackageDownloader]s and overwrite the existing [LegalInfoPackageList]s and the [LegalInfoPackageDownloader]s.
 */
class LegalInfoPackageListDownloader {

    /**
     * This is only assigned by download(), so it must not be read before the first download()
     * call.
     */
    private lateinit var legalInfoPackageList: MutableList<LegalInfoPackage>
    private var legalInfoPackageDownloaderList: MutableList<LegalInfoPackageDownloader>? = null

    /**
     * This method downloads a [LegalInfoPackageList] for the given list of [LegalInfoLanguage] from the given URI and returns it to the [onSuccess] callback.
     * Otherwise it returns the occurring Exception to the [onError] callback.
     * The revision and lastUpdated property of the [LegalInfoPackageList] are filled with the values of the given [LegalStatus] object.
     *
     * @param   legalStatus the [LegalStatus] object representing the current state of the server side documents and metadata
     * @param   legalInfoLanguageList the [List] of [LegalInfoLanguage]
     * @param   uri the server side [Uri]
     * @param   connectionTimeoutInMillis if server does not respond within [connectionTimeoutInMillis] milliseconds then abort
     * @param   readTimeoutInMillis if server does not return the document within [readTimeoutInMillis] milliseconds then abort
     * @param   onSuccess the success callback with the successfully downloaded and parsed [LegalInfoPackageList] object
     * @param   onError the error callback with the [Exception] when anything goes wrong
     */
    @Deprecated(message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
            replaceWith = ReplaceWith(
                    "download(legalStatus, legalInfoLanguageList.map { it -> it.shortCode }," +
                    "                uri, connectionTimeoutInMillis, readTimeoutInMillis, onSuccess, onError)"
            )
    )
    fun download(legalStatus: LegalStatus, legalInfoLanguageList: List<LegalInfoLanguage>, uri: Uri, connectionTimeoutInMillis: Int, readTimeoutInMillis: Int, onSuccess: ((LegalInfoPackageList) -> Unit), onError: ((Exception) -> Unit)) {
        // The language codes are passed through unchanged, and the order of uri and the language
        // list is swapped to match the other overload.
        download(
                legalStatus,
                uri,
                legalInfoLanguageList.map { it.shortCode },
                connectionTimeoutInMillis,
                readTimeoutInMillis,
                onSuccess,
                onError
        )
    }

    /**
     * This method downloads a [LegalInfoPackageList] for the given list of [LegalInfoLanguage] from the given URI and returns it to the [onSuccess] callback.
     * Otherwise it returns the occurring Exception to the [onError] callback.
     * The revision and lastUpdated property of the [LegalInfoPackageList] are filled with the values of the given [LegalStatus] object.
     *
     * @param   legalStatus the [LegalStatus] object representing the current state of the server side documents and metadata
     * @param   legalInfoLanguageList the [List] of IETF BCP 47 language tags
     * @param   uri the server side [Uri]
     * @param   connectionTimeoutInMillis if server does not respond within [connectionTimeoutInMillis] milliseconds then abort
     * @param   readTimeoutInMillis if server does not return the document within [readTimeoutInMillis] milliseconds then abort
     * @param   onSuccess the success callback with the successfully downloaded and parsed [LegalInfoPackageList] object
     * @param   onError the error callback with the [Exception] when anything goes wrong
     */
    fun download(legalStatus: LegalStatus, uri: Uri, legalInfoLanguageList: List<String>, connectionTimeoutInMillis: Int, readTimeoutInMillis: Int, onSuccess: ((LegalInfoPackageList) -> Unit), onError: ((Exception) -> Unit)) {
        // Each call starts with fresh lists. The downloaders of an earlier call are cancelled, so
        // their callbacks never write to the new list.
        cancel()
        legalInfoPackageList = mutableListOf()
        legalInfoPackageDownloaderList = mutableListOf()
        for (legalInfoLanguage in legalInfoLanguageList) {
            val legalInfoPackageDownloader = LegalInfoPackageDownloader()
            // The downloader is stored before its download starts, so a cancel() triggered by
            // another language's failure also reaches this one.
            legalInfoPackageDownloaderList?.add(legalInfoPackageDownloader)

            legalInfoPackageDownloader.download(legalInfoLanguage, uri, connectionTimeoutInMillis, readTimeoutInMillis, { legalInfoPackage ->
                if (legalInfoPackage != null) {
                    // Packages are added in the order they arrive, not in the order of
                    // legalInfoLanguageList.
                    legalInfoPackageList.add(legalInfoPackage)
                    // onSuccess fires only once every language has a package, however the
                    // callbacks interleave. An empty language list never reaches this check, so
                    // neither callback is ever called.
                    if (legalInfoPackageList.size == legalInfoLanguageList.size) {
                        onSuccess(LegalInfoPackageList(legalStatus, legalInfoPackageList))
                    }
                } else {
                    // A null package reports an error but does not cancel the other downloads.
                    // Their results can still be added later.
                    onError(NullPointerException("LegalInfoPackage is null"))
                }
            }, {
                // One failed language stops all the downloads of this call before the error is
                // reported. onError can still run once for each downloader whose error arrives
                // before it is cancelled.
                cancel()
                onError(it)
            })
        }
    }

    /**
     * This method cancels running downloads of [LegalInfoPackageDownloader]s after a failure or before a new download.
     */
    fun cancel() {
        // This does nothing before the first download() call, because the list is still null.
        legalInfoPackageDownloaderList?.forEach { legalInfoPackageDownloader ->
            legalInfoPackageDownloader.cancel()
        }
    }
}
