package com.ixtatia.ldsso.downloader

import android.os.AsyncTask
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Base of the library's tasks; they all run on [BASE_THREADPOOL_EXECUTOR].
 */
@Suppress("DEPRECATION")
abstract class BaseAsyncTask<Params, Progress, Result> : AsyncTask<Params, Progress, Result>() {

    /**
     * A cached pool makes a new thread when none is idle and reuses idle ones, so no task waits
     * behind another.
     */
    companion object {
        /**
         * Shared by all tasks, so several downloads can run in parallel.
         */
        val BASE_THREADPOOL_EXECUTOR: Executor = Executors.newCachedThreadPool()
    }
}
