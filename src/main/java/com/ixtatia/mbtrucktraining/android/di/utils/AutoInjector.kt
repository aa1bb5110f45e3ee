/*
 * Sets up activity and fragment injection for the whole app once it is registered on the
 * application. Each created activity that is Injectable or HasSupportFragmentInjector is passed to
 * AndroidInjection. Every FragmentActivity, injected or not, also gets recursive fragment
 * callbacks, so Injectable fragments are injected, nested child fragments included. Only creation
 * is handled; the other lifecycle callbacks do nothing.
 */
package com.ixtatia.mbtrucktraining.android.di.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

/**
 * Injects every activity that is [Injectable] or [HasSupportFragmentInjector] as it is created, and
 * every [Injectable] fragment that such an activity's fragment manager creates. Other activities
 * are left alone.
 */
fun Application.applyAutoInjector() = registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

    // This runs from within the activity's super.onCreate, so injected fields can be used once
    // that call returns.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is Injectable || activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // This fires after the fragment's own onCreate, so its injected fields are set
                // only from the later lifecycle steps on.
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    if (f is Injectable) {
                        AndroidSupportInjection.inject(f)
                    }
                }
            }, true
        )
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
})
