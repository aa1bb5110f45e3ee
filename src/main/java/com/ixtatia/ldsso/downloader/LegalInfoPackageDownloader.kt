/*
 * Downloads one language's legal documents and hands them back as a LegalInfoPackage on the main
 * thread. download adds the package path and the language query to the given base uri, runs a
 * DownloaderAsyncTask on the shared pool, parses the JSON body in the task's success callback, and
 * passes transfer failures straight to onError. cancel reaches only the most recent task, because
 * each download call overwrites the stored reference.
 */
package com.ixtatia.ldsso.downloader

import android.net.Uri
import com.ixtatia.ldsso.data.LegalInfo
import com.ixtatia.ldsso.data.LegalInfoPackage
import com.ixtatia.ldsso.data.LegalInfoType
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * This class downloads the [LegalInfoPackage] of one language: base/package?language=en-US is
 * answered with one object per [LegalInfoType] name, {"htmlContent": "...", "lastModifiedAt": epoch millis}.
 */
class LegalInfoPackageDownloader {

    private var downloaderAsyncTask: DownloaderAsyncTask? = null

    fun download(legalInfoLanguage: String, uri: Uri, connectionTimeoutInMillis: Int, readTimeoutInMillis: Int, onSuccess: (LegalInfoPackage?) -> Unit, onError: (Exception) -> Unit) {
        val uriBuilder = uri.buildUpon().appendPath("package")
        uriBuilder.appendQueryParameter("language", legalInfoLanguage)
        downloaderAsyncTask = DownloaderAsyncTask({
            if (it != null) {
                try {
                    val json = JSONObject(it)
                    // The mapping is positional: LegalInfoType.values() must be in the same order
                    // as the documents in the LegalInfoPackage constructor, because indices 0 to 6
                    // are passed in that order. A missing type key or a lastModifiedAt that is not
                    // a long throws JSONException, which goes to onError.
                    val legalInfos = LegalInfoType.values().map { legalInfoType ->
                        val legalInfo = json.getJSONObject(legalInfoType.name)
                        LegalInfo(legalInfo.getString("htmlContent"), Date(legalInfo.getLong("lastModifiedAt")))
                    }
                    onSuccess(LegalInfoPackage(legalInfoLanguage, legalInfos[0], legalInfos[1], legalInfos[2],
                            legalInfos[3], legalInfos[4], legalInfos[5], legalInfos[6]))
                } catch (jsonException: JSONException) {
                    onError(jsonException)
                }
            } else {
                onError(NullPointerException("jsonString is null"))
            }
        }, {
            onError(it)
        })
        downloaderAsyncTask?.executeOnExecutor(BaseAsyncTask.BASE_THREADPOOL_EXECUTOR, DownloaderAsyncTaskConfig(uriBuilder.build(), connectionTimeoutInMillis, readTimeoutInMillis))
    }

    fun cancel() {
        downloaderAsyncTask?.cancel(true)
    }
}
