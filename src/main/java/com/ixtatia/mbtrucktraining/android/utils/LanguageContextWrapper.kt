/*
 * Builds a context whose locale is the language saved in shared preferences, or the system
 * language if none is saved. The new context is wrapped with ViewPump and then returned as a
 * LanguageContextWrapper.
 */
package com.ixtatia.mbtrucktraining.android.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList

import com.ixtatia.mbtrucktraining.android.ui.ldsso.LDSSOHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Locale

class LanguageContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context): LanguageContextWrapper {
            val systemLanguage = LanguageManager.getSystemLanguageString()
            // The preferences file name and the key are both LDSSOHelper.LANGUAGE_KEY.
            val languageToLoad = context.getSharedPreferences(LDSSOHelper.LANGUAGE_KEY, Context.MODE_PRIVATE).getString(LDSSOHelper.LANGUAGE_KEY, systemLanguage)
            val locale = Locale(languageToLoad)
            val configuration = context.resources.configuration
            // On API 24 and later, the context's own Configuration object is changed in place and
            // the process-wide default LocaleList is replaced. Older versions change only a copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
                val localeList = LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                // ViewPump wraps the already configured context, so its inflation hooks see the
                // chosen locale.
                val viewPumpViewContextWrapper = ViewPumpContextWrapper.wrap(context.createConfigurationContext(configuration))
                return LanguageContextWrapper(viewPumpViewContextWrapper)
            } else {
                val newConfiguration = Configuration(context.resources.configuration)
                newConfiguration.setLocale(locale)
                val newContext = context.createConfigurationContext(newConfiguration)
                val viewPumpViewContextWrapper = ViewPumpContextWrapper.wrap(newContext)
                return LanguageContextWrapper(viewPumpViewContextWrapper)
            }
        }
    }


}
