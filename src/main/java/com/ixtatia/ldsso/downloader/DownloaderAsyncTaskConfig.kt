package com.ixtatia.ldsso.downloader

import android.net.Uri

/**
 * What [DownloaderAsyncTask] fetches and how long it waits for the connection and for the data.
 */
class DownloaderAsyncTaskConfig(val uri: Uri, val connectionTimeoutInMillis: Int, val readTimeoutInMillis: Int)
