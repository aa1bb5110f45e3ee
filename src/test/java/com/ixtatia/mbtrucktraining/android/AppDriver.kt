package com.ixtatia.mbtrucktraining.android

import android.app.Activity
import android.app.IntentService
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ixtatia.ldsso.downloader.BaseAsyncTask
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.ThreadPoolExecutor

/**
 * Does under Robolectric what a device does by itself: starts the launcher activity of the
 * manifest, runs the services that are started and opens the activities that are started, with
 * the lifecycle that a device runs on the screens below them.
 */
object AppDriver {

    /**
     * The !! fails the test if the manifest declares no launcher activity for the app's package.
     */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(open(launcher))
    }

    /** The screens opened through [open] in each test's app, as a device's task holds them: the top one last. */
    private val tasks = WeakHashMap<Context, MutableList<ActivityController<out Activity>>>()
    /**
     * The list is keyed by the application, so each test's new application starts with an empty
     * stack, and the weak keys let an earlier test's application and screens be collected.
     */
    private val screens get() = tasks.getOrPut(RuntimeEnvironment.getApplication()) { mutableListOf() }

    /**
     * Opens the activity of [intent], resumed and visible. The screen it covers is paused, then
     * stopped and its state saved, or destroyed if it has finished.
     */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        createProviders()
        // The covered screen is paused before the new one is created, the order a device uses.
        val covered = screens.lastOrNull()?.pause()
        val opened = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        if (covered != null) {
            // A covered screen that has finished leaves the stack for good; any other one stays
            // below, stopped with its state saved.
            if (covered.get().isFinishing) screens.remove(covered.stop().destroy())
            else covered.stop().saveInstanceState(Bundle())
        }
        screens += opened
        return opened.get()
    }

    /**
     * Destroys the finished screens on top and restarts and resumes the one below them, as a
     * device does after finish(); returns the top screen.
     */
    fun closeFinished(): Activity? {
        // This loops because several finished screens can sit on top of each other.
        while (screens.lastOrNull()?.get()?.isFinishing == true) {
            val finished = screens.removeAt(screens.size - 1).pause()
            // The screen below is restarted and resumed before the finished one is stopped and
            // destroyed.
            screens.lastOrNull()?.restart()?.resume()
            finished.stop().destroy()
        }
        return screens.lastOrNull()?.get()
    }

    private var providersCreatedFor: Context? = null

    /**
     * Creates the content providers of the manifest, which a device creates as the app starts and
     * Robolectric only when they are queried (Picasso reads its context from its provider).
     */
    @Suppress("UNCHECKED_CAST")
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        // This runs once per application, so calls from tests, from open and from follow cost
        // nothing after the first.
        if (providersCreatedFor === app) return
        providersCreatedFor = app
        // FileProvider keeps the roots of an earlier test's files folder in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /**
     * Runs started services and opens started activities until the app settles, waiting for the
     * legal-docs downloads that run in the background; returns the top activity.
     */
    @Suppress("UNCHECKED_CAST")
    fun follow(start: Activity): Activity {
        var current = start
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val downloads = BaseAsyncTask.BASE_THREADPOOL_EXECUTOR as ThreadPoolExecutor
        while (true) {
            // A download that ends now posts its result before this looper run handles it.
            val downloading = downloads.activeCount > 0
            shadowOf(Looper.getMainLooper()).idle()
            // closeFinished gives null once the stack is empty; the last known activity is kept
            // then.
            current = closeFinished() ?: current
            val service = app.nextStartedService
            val next = shadowOf(current).nextStartedActivity
            // Started services are handled before started activities, each run synchronously from
            // create through handleIntent to destroy.
            if (service != null) {
                val serviceClass = Class.forName(service.component!!.className) as Class<IntentService>
                Robolectric.buildIntentService(serviceClass, service).create().handleIntent().destroy()
            } else if (next != null) {
                current = open(next)
            } else if (!downloading && downloads.activeCount == 0) {
                return current
            } else {
                // The loop polls every 20 ms without a time limit, so a download that never ends
                // keeps it waiting.
                Thread.sleep(20)
            }
        }
    }

    /** The activity's name and the texts of its visible views. */
    fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            // A WebView contributes the HTML it last loaded with a base URL, with tags removed.
            if (view is WebView) shadowOf(view).lastLoadDataWithBaseURL?.data?.let { texts += Html.fromHtml(it).toString().trim() }
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        return activity.javaClass.name + "\n" + texts.joinToString("\n") { "  $it" }
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Bitmap.createBitmap throws on a zero width or height, which a decor view that was never
        // laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
