/*
 * Checks that the launcher intent, followed to its end, leaves the app behind the terms-of-use
 * screen.
 */
package com.ixtatia.mbtrucktraining.android

import com.ixtatia.ldsso.gui.TermsOfUseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherStartsTheAppBehindTheTermsOfUse() {
        // Set only for this launch; finally clears it so later tests in the same JVM don't see it.
        System.setProperty("ldsso.baseUri", "http://127.0.0.1:9/delivery/rest")
        try {
            assertEquals(TermsOfUseActivity::class.java, AppDriver.launch().javaClass)
        } finally {
            System.clearProperty("ldsso.baseUri")
        }
    }
}
