package com.ixtatia.mbtrucktraining.android

import android.app.Activity
import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Does under Robolectric what a device does by itself: starts the launcher activity of the
 * manifest, runs the services that are started and opens the activities that are started.
 */
object AppDriver {

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return follow(open(launcher))
    }

    /** Opens the activity of [intent], resumed and visible. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Runs started services and opens started activities until the app settles; returns the top one. */
    @Suppress("UNCHECKED_CAST")
    fun follow(start: Activity): Activity {
        var current = start
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val service = app.nextStartedService
            if (service != null) {
                val serviceClass = Class.forName(service.component!!.className) as Class<IntentService>
                Robolectric.buildIntentService(serviceClass, service).create().handleIntent().destroy()
                continue
            }
            val next = shadowOf(current).nextStartedActivity ?: return current
            current = open(next)
        }
    }

    /** The activity's name and the texts of its visible views. */
    fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        return activity.javaClass.name + "\n" + texts.joinToString("\n") { "  $it" }
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
