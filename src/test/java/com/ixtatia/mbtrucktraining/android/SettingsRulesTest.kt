/*
 * Checks the settings layer of the training app under Robolectric. It covers how an instrument is
 * found by type and how SettingsManager stores its blob, partly clears it and reads it back,
 * including values it does not recognise. It also covers how the system locale maps to a Language.
 * Finally it checks that LanguageManager, LocalRepository, LDSSOHelper and LanguageContextWrapper
 * agree on the stored language. Each test builds its own SettingsManager on the shared application
 * and reads results through LiveData values, calling `settle()` first where a value is loaded in
 * the background.
 */
package com.ixtatia.mbtrucktraining.android

import com.ixtatia.mbtrucktraining.android.data.local.LocalRepository
import com.ixtatia.mbtrucktraining.android.data.local.settings.InstrumentFinder
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager.SettingsBlob
import com.ixtatia.mbtrucktraining.android.di.module.DataModule
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.model.Root
import com.ixtatia.mbtrucktraining.android.ui.ldsso.LDSSOHelper
import com.ixtatia.mbtrucktraining.android.utils.JSONParser
import com.ixtatia.mbtrucktraining.android.utils.LanguageContextWrapper
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun instrumentFinderMatchesByType() {
        val classic = Instrument("a", "classic", emptyList(), InstrumentType.CLASSIC)
        val instruments = listOf(classic, Instrument("b", "multimedia", emptyList(), InstrumentType.MULTIMEDIA))
        // The lookup works on a plain list and on a Root wrapping that list, and `assertSame`
        // requires the very instance from the list, not a copy.
        assertSame(classic, InstrumentFinder.findInstrument(InstrumentType.CLASSIC, instruments))
        assertSame(classic, InstrumentFinder.findInstrument(InstrumentType.CLASSIC, Root(instruments)))
        // There are two ways to get null: no instrument of the asked type, or a null type.
        assertNull(InstrumentFinder.findInstrument(InstrumentType.MULTIMEDIA_INTERACTIVE, instruments))
        assertNull(InstrumentFinder.findInstrument(null, instruments))
    }

    @Test
    fun settingsManagerStoresClearsAndDropsUnknownValues() {
        val settings = SettingsManager(app)
        // A fresh store has no onboarding state at all (null, not false). Its blob still reads as
        // defaults: both flags false, with no instrument and no language.
        assertNull(settings.getOnboardingState().value)
        assertEquals(SettingsBlob(false, false, null, null), settings.getSettings().value)
        settings.insertSettings(SettingsBlob(true, true, InstrumentType.MULTIMEDIA, Language.DE))
        assertEquals(SettingsBlob(true, true, InstrumentType.MULTIMEDIA, Language.DE), settings.getSettings().value)
        // Only the first flag and the instrument take these arguments. The second flag stays true
        // and the language stays DE, as the next assertion shows, and the onboarding state becomes
        // false.
        settings.updateSettingsAfterOnboarding(false, null)
        assertEquals(false, settings.getOnboardingState().value)
        assertEquals(SettingsBlob(false, true, null, Language.DE), settings.getSettings().value)
        // Strings that match no InstrumentType or Language constant are written straight into the
        // preferences. The blob then reads them as null instead of failing, and the flags are
        // untouched.
        prefs().edit().putString(SettingsManager.KEY_COCKPIT_PREFERENCE, "RETIRED")
            .putString(SettingsManager.KEY_LANGUAGE_PREFERENCE, "XX").apply()
        assertEquals(SettingsBlob(false, true, null, null), settings.getSettings().value)
    }

    @Test
    @Config(qualifiers = "fr")
    fun systemLanguageMapsToKnownLanguageOrEnglish() {
        assertEquals(Language.FR, LanguageManager.getSystemLanguage())
        // A ja locale, which the test expects to have no Language constant, falls back to EN,
        // while fr maps to FR.
        RuntimeEnvironment.setQualifiers("ja")
        assertEquals(Language.EN, LanguageManager.getSystemLanguage())
    }

    @Test
    @Config(qualifiers = "de")
    fun firstSavedSettingsLoadTheContentOfTheSystemLanguageTheyStore() {
        val settings = SettingsManager(app)
        val repository = LocalRepository(settings, JSONParser(app, DataModule().providesGson()), LanguageManager(app, settings))
        // Saving Language.UNKNOWN under a de locale stores DE in its place. The repository then
        // loads the German training link and the German video names.
        repository.saveSettings(SettingsBlob(false, false, null, Language.UNKNOWN)) {}
        assertEquals(Language.DE, settings.getSettings().value!!.preferredLanguage)
        assertEquals("https://training.example.com/de", repository.loadTraining().link)
        assertEquals("Tempomat benutzen", repository.loadVideos().also { settle() }.value!!.first().name)
    }

    @Test
    fun languageManagerStoresLanguageAndFallsBackToSystemLanguage() {
        val settings = SettingsManager(app)
        val manager = LanguageManager(app, settings)
        // Without a stored language and with the default test locale, the result is EN. The
        // forever-observer makes the LiveData active so its value is filled before it is read.
        assertEquals(Language.EN, manager.getLanguage().also { it.observeForever {} ; settle() }.value)
        var done = false
        // The callback has already run when the call returns. The language ends up in two stores:
        // LDSSOHelper's preferences as the lowercase code "de", and SettingsManager's blob as the
        // enum.
        manager.changeResourceLanguage(Language.DE) { done = true }
        assertEquals(true, done)
        assertEquals("de", LDSSOHelper.getLanguageFromPreferences(app))
        assertEquals(Language.DE, settings.getSettings().value!!.preferredLanguage)
        assertEquals(Language.DE, manager.getLanguage().also { it.observeForever {} ; settle() }.value)
    }

    @Test
    fun languageContextsFollowTheStoredLanguage() {
        assertEquals("Overview", LanguageContextWrapper.wrap(app).getString(R.string.feature_detail_overview))
        // `updateResources` takes the enum name "DE", not the lowercase code. In contrast, the
        // wrapper reads the lowercase code that LDSSOHelper stores.
        assertEquals("Übersicht", LanguageManager.updateResources(app, Language.DE.name).getString(R.string.feature_detail_overview))
        LDSSOHelper.saveLanguagePreferences(app, "de")
        assertEquals("Übersicht", LanguageContextWrapper.wrap(app).getString(R.string.feature_detail_overview))
    }
}
