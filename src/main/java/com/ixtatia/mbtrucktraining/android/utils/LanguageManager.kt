/*
 * Stores, reads and applies the app's language setting. changeResourceLanguage writes the choice
 * to the settings manager and LDSSOHelper preferences, then calls the listener. getLanguage reads
 * the stored setting back and falls back to the system language when none is set. Companion
 * helpers build locale-configured contexts and map the system locale onto a Language entry, with
 * EN as the default.
 */
package com.ixtatia.mbtrucktraining.android.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.ui.ldsso.LDSSOHelper

import java.util.Locale

class LanguageManager(var context: Context? = null, var settingsManager: SettingsManager? = null) {
    fun changeResourceLanguage(language: Language, listener: (() -> Unit)?) {
        settingsManager?.updateLanguage(language)
        // Throws if context is unset, and by then the settings update has already run.
        LDSSOHelper.saveLanguagePreferences(context!!, language.name.toLowerCase())
        listener?.invoke()
    }

    fun getLanguage(): LiveData<Language> {
        // The result never gets a value when settingsManager or its settings LiveData is null.
        return MediatorLiveData<Language>().also { ld ->
            val settings = settingsManager?.getSettings()
            settings?.let {
                ld.addSource(settings, object : Observer<SettingsManager.SettingsBlob> {
                    override fun onChanged(blob: SettingsManager.SettingsBlob?) {
                        // Removing the source on the first emission makes this a one-time
                        // snapshot, so later settings changes are not forwarded.
                        ld.removeSource(settings)
                        val language = blob?.preferredLanguage ?: getSystemLanguage()
                        ld.postValue(language)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * create and return a context configured for the given language
         */
        fun updateResources(context: Context, language: String): Context {
            val locale = Locale(language)
            // This changes the process-wide default locale, not just the returned context.
            Locale.setDefault(locale)

            val resources = context.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)

            return context.createConfigurationContext(configuration)
        }

        fun getSystemLanguageString(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0].language
            } else {
                Resources.getSystem().configuration.locale.language
            }

        /**
         * The match is a case-insensitive prefix test, the first declared entry that matches wins,
         * and EN is used when none matches.
         */
        fun getSystemLanguage() = getSystemLanguageString().let { langString ->
            Language.values().find { lang -> langString.startsWith(lang.name, true) } ?: Language.EN
        }
    }
}
