package com.ixtatia.tss.acc.styleguide.utils

/**
 * Private to this file; it holds the simple class name "SplashScreenUtils".
 */
private var TAG = SplashScreenUtils::class.java.simpleName
