package com.ixtatia.ldsso.downloader

import java.net.HttpURLConnection
import java.net.URL

/**
 * HTTP GET of the config's uri in the background; the body goes to [onSuccess], any failure
 * (including an HTTP error status) to [onError], both on the main thread. A cancelled task calls
 * neither.
 */
@Suppress("DEPRECATION")
class DownloaderAsyncTask(
    private val onSuccess: (String?) -> Unit,
    private val onError: (Exception) -> Unit
) : BaseAsyncTask<DownloaderAsyncTaskConfig, Void, String?>() {

    /**
     * This is set on the background thread and read in onPostExecute. It, not a null result, is
     * what marks a failure.
     */
    private var exception: Exception? = null

    override fun doInBackground(vararg configs: DownloaderAsyncTaskConfig): String? {
        // Only the first config is fetched. Any further ones are ignored.
        val config = configs[0]
        return try {
            val connection = URL(config.uri.toString()).openConnection() as HttpURLConnection
            connection.connectTimeout = config.connectionTimeoutInMillis
            connection.readTimeout = config.readTimeoutInMillis
            try {
                // inputStream throws an IOException for an error status
                connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } finally {
                // This runs after a successful read and after a failed one, so the connection is
                // released either way.
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Catching Exception covers a malformed uri, timeouts and error statuses alike. All of
            // them go to onError.
            exception = e
            null
        }
    }

    override fun onPostExecute(result: String?) {
        val e = exception
        if (e != null) onError(e) else onSuccess(result)
    }
}
