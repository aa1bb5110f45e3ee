package com.ixtatia.mbtrucktraining.android

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start command (see README): starts the app as a device would, prints the screen it
 * shows and saves it as target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Without -Dldsso.baseUri the legal-docs server is a closed port on this machine, as
        // on a device with no network: the app falls back to its bundled documents.
        if (System.getProperty("ldsso.baseUri") == null) {
            System.setProperty("ldsso.baseUri", "http://127.0.0.1:9/delivery/rest")
        }
        val screen = AppDriver.launch()
        println(AppDriver.describe(screen))
        val png = File("target/screen.png")
        AppDriver.savePng(screen, png)
        println("Screen saved to ${png.absolutePath}")
    }
}
