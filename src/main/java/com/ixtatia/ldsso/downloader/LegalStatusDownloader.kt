package com.ixtatia.ldsso.downloader

import android.net.Uri
import com.ixtatia.ldsso.data.LegalStatus
import org.json.JSONException

/**
 * This class downloads the [LegalStatus] JSON document.
 */
class LegalStatusDownloader {

    /**
     * Only the most recent task is kept. A second download() call replaces it, so cancel() then
     * reaches only the newer task.
     */
    private var downloaderAsyncTask: DownloaderAsyncTask? = null

    /**
     * This methods downloads the [LegalStatus] JSON document for the given URI and calls the given [onSuccess]
     * callback with the parsed [LegalStatus] object.
     *
     * @param   currentRevision the current revision ([LegalStatus.CREATOR.DEFAULT_REVISION] for first download)
     * @param   uri the server side [Uri] of the [LegalStatus] JSON object
     * @param   connectionTimeoutInMillis if server does not respond within [connectionTimeoutInMillis] milliseconds then abort
     * @param   readTimeoutInMillis if server does not return the document within [readTimeoutInMillis] milliseconds then abort
     * @param   onSuccess the success callback with the successfully downloaded and parsed [LegalStatus] object
     * @param   onError the error callback with the [Exception] when anything goes wrong
     */
    fun download(currentRevision: Int, uri: Uri, connectionTimeoutInMillis: Int, readTimeoutInMillis: Int, onSuccess: (LegalStatus) -> Unit, onError: (Exception) -> Unit) {
        // A "status" path segment is appended to the given base uri, for example
        // base/status?revision=0 on a first download.
        val uriBuilder = uri.buildUpon().appendPath("status")
            // The default revision is always sent as "0", whatever value DEFAULT_REVISION holds.
            // Other revisions are sent as their decimal value.
            uriBuilder.appendQueryParameter("revision",
                    if (currentRevision == LegalStatus.CREATOR.DEFAULT_REVISION) "0" else currentRevision.toString())
        downloaderAsyncTask = DownloaderAsyncTask({
            if (it != null) {
                try {
                    // JSONException from parsing goes to onError. Other exceptions thrown here,
                    // including any thrown inside onSuccess, are not caught by this block.
                    val legalStatus = LegalStatus(it)

                    //successfully converted json string to [LegalStatus] object
                    onSuccess(legalStatus)
                } catch (jsonException: JSONException) {
                    //could not convert json string to [LegalStatus] object
                    onError(jsonException)
                }
            } else {
                //json string is null
                onError(NullPointerException("jsonString is null"))
            }
        }, {
            onError(it)
        })
        // Tasks run on the shared BASE_THREADPOOL_EXECUTOR, so several downloads can run in
        // parallel.
        downloaderAsyncTask?.executeOnExecutor(BaseAsyncTask.BASE_THREADPOOL_EXECUTOR, DownloaderAsyncTaskConfig(uriBuilder.build(), connectionTimeoutInMillis, readTimeoutInMillis))
    }

    /**
     * This method cancels a running download of the [LegalStatus] JSON object.
     */
    fun cancel() {
        // cancel(true) also asks for the worker thread to be interrupted. It does nothing before
        // the first download() call.
        downloaderAsyncTask?.cancel(true)
    }
}
