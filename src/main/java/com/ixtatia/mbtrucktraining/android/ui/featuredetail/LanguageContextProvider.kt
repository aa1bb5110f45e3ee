package com.ixtatia.mbtrucktraining.android.ui.featuredetail

import android.content.Context

/**
 * LanguageContextProvider
 * Returns the context to use for the current language setting.
 */
interface LanguageContextProvider {
    /**
     * Returns the context whose resources match the current language setting.
     */
    fun provideLanguageContext(): Context
}
