package com.ixtatia.mbtrucktraining.android.ui.ldsso

import android.content.Context
import android.content.SharedPreferences
import com.ixtatia.ldsso.data.LocalLegalInfoPackage
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager
import java.io.IOException
import java.util.ArrayList

class LDSSOHelper {

    companion object {
        const val DEFAULT_LEGAL_LANGUAGE = "en-US"
        const val LANGUAGE_KEY = "language"
        private const val TOS_KEY = "TOS"

        // Language identifiers that are mapped to a legal language pack of a different name
        // (Indonesian is reported with its legacy code "in"):
        private val exceptionalLanguageMapping: Map<String, String> = mapOf( Pair("IN", "id-ID"))

        /**
         * Reads the language saved in the shared preferences within the app.
         */
        fun getLanguageFromPreferences(context: Context): String? {
            // The preferences file and the key inside it share the same name.
            val preferences: SharedPreferences? = context.getSharedPreferences(LANGUAGE_KEY, Context.MODE_PRIVATE)
            return preferences?.getString(LANGUAGE_KEY, null)
        }

        fun saveLanguagePreferences(context: Context, language: String) {
            val preferences: SharedPreferences = context.getSharedPreferences(LANGUAGE_KEY, Context.MODE_PRIVATE)
            val preferencesEditor = preferences.edit()
            preferencesEditor.putString(LANGUAGE_KEY, language)
            preferencesEditor.apply()
        }

        /**
         * This method generates the LegalInfoPackage by the given [legalInfoLanguages]
         * @param legalInfoLanguages the legal languages to be added as [LocalLegalInfoPackage]
         * @return list of [LocalLegalInfoPackage]
         */
        fun generateLegalInfoPathPackageList(legalInfoLanguages: List<String>): ArrayList<LocalLegalInfoPackage> {
            // Capacity is preallocated because exactly one package is added per language.
            val allLegalInfoPackages: ArrayList<LocalLegalInfoPackage> = ArrayList(legalInfoLanguages.size)
            for (language in legalInfoLanguages) {
                // Every path is relative to the html asset folder, for example
                // "html/en-US/TERMS_OF_USE"; the folder name must equal the language code.
                val languageRoot = "html/${language}/"
                allLegalInfoPackages.add(LocalLegalInfoPackage(
                        language,
                        languageRoot + "INFORMATION_ABOUT",
                        languageRoot + "APP_DESCRIPTION",
                        languageRoot + "TERMS_OF_USE",
                        languageRoot + "DATA_PROTECTION_NOTICE",
                        languageRoot + "FOSS_INFORMATION",
                        languageRoot + "THIRD_PARTY_CONTENT",
                        languageRoot + "LEGAL_NOTICE"))
            }
            return allLegalInfoPackages
        }

        /**
         * Returns all the available assets in the specified location.
         * We assume that this returns the locale names for which we ship legal info html pages.
         */
        fun getAvailableLanguagePacks(context: Context): List<String> {
            try {
                val availableLegalLangs = context.assets.list("html")
                // assets.list returns the entry names directly under html; each name is expected
                // to be a language code used as a folder.
                return availableLegalLangs!!.asList()
            } catch (e: IOException) {
                // Fall back to list without legal info
                return ArrayList()
            }
        }

        /**
         * Returns language to be used for LDSSO to display
         */
        fun getLdssoDisplayLanguage(context: Context): String{
            return matchLanguage(context, getAvailableLanguagePacks(context))
        }

        /**
         * Try to find the matching language for the given context.
         * We want to match the language of the user settings.
         * If no user setting is saved, the system language is used instead.
         * If that fails, we will return english of the United States, or any other english pack.
         */
        fun matchLanguage(context: Context, choicesList: List<String>): String {

            // A saved user choice wins; the system language is used only when nothing is saved.
            val userLang = getLanguageFromPreferences(context)
                ?: LanguageManager.getSystemLanguageString()

            // Replace the underscore with a hyphen:
            val userLanguageTag = userLang.replace('_', '-')

            // Let's see, if the language is in the list of available choices:
            if (choicesList.contains(userLanguageTag)) {
                return userLanguageTag
            }

            // There is no exact match. Let's try to find something else we can display
            // instead. Let's try so as to keep associated with the preferred language,
            // therefore we take the first 2 letters of the language,
            // and search for the possible pack:
            val userSettingLangIdentifier = userLanguageTag.substring(startIndex = 0, endIndex=2).toUpperCase()
            // See, if we find something matching:
            for (c in choicesList) {
                // Returns the first pack in list order whose code starts with the prefix, so "DE"
                // may match "de-DE" or "de-CH" depending on the asset order.
                if (c.toUpperCase().startsWith(userSettingLangIdentifier)) {
                    return c
                }
            }

            // This allows LDSSO display in "id-ID", when that pack is shipped
            exceptionalLanguageMapping[userSettingLangIdentifier]?.takeIf { choicesList.contains(it) }?.let{ return it }

            // if that does not exist, we'll go for the default language to show what we can:
            if (choicesList.contains(DEFAULT_LEGAL_LANGUAGE)) {
                return DEFAULT_LEGAL_LANGUAGE
            }

            // No, even default is not available.
            // So let's go for any installed existing version:
            for (c in choicesList) {
                // Last resort: any pack starting with "EN", taken in list order.
                if (c.toUpperCase().startsWith("EN")) {
                    return c
                }
            }

            // Nothing usable, we must fail completely:
            throw RuntimeException("Cannot find default language")
        }
    }
}
