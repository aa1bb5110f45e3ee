@file:JvmName("SplashActivityKt")

package com.ixtatia.mbtrucktraining.android.ui.splash

/**
 * Request code that pairs the terms-of-use launch with its result in onActivityResult.
 */
internal const val TERMS_OF_USE_REQUEST_CODE = 2
