/*
 * Passes every call straight to the injected LocalRepository, a single entry point for
 * instruments, features, settings, onboarding, videos, categories and training. Nothing is cached
 * or transformed here: each return value is the one LocalRepository produces, and completion
 * listeners go through untouched.
 */
package com.ixtatia.mbtrucktraining.android.data

import androidx.lifecycle.LiveData
import com.ixtatia.mbtrucktraining.android.data.local.LocalRepository
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.AppCategory
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Training
import com.ixtatia.mbtrucktraining.android.model.Video
import javax.inject.Inject

class AppRepository @Inject constructor(val local: LocalRepository) {


    fun loadInstruments(): LiveData<Pair<List<Instrument>, Instrument?>> {
        return local.loadInstruments()
    }

    fun loadSavedInstrument(): LiveData<Instrument?> {
        return local.loadSavedInstrument()
    }

    fun loadOnboardingState(): LiveData<Boolean?> {
        return local.loadOnboardingState()
    }

    /**
     * LocalRepository replaces preferredLanguage with the system language before inserting, so a
     * language set by the caller is not kept.
     */
    fun saveSettings(settingsEntity: SettingsManager.SettingsBlob, listener: () -> Unit) {
        local.saveSettings(settingsEntity, listener)
    }

    /**
     * Emits once, for the first non-null saved instrument, and the index must be valid within its
     * features.
     */
    fun loadFeature(selectedFeatureNumber: Int): LiveData<Feature> {
        return local.loadFeature(selectedFeatureNumber)
    }

    fun loadSettings(): LiveData<SettingsManager.SettingsBlob> {
        return local.loadSettings()
    }

    /**
     * Returns a plain value rather than LiveData, so callers see no later content reloads.
     */
    fun loadTraining(): Training {
        return local.loadTraining()
    }

    fun loadVideos(): LiveData<List<Video>> {
        return local.loadVideos()
    }

    fun loadAppCategories(): LiveData<List<AppCategory>> {
        return local.loadAppCategories()
    }

    fun updateInstrument(instrumentType: InstrumentType) {
        local.updateInstrument(instrumentType)
    }

    /**
     * Writes only when preferredLanguage differs from the language LocalRepository currently
     * holds; otherwise nothing is saved and listener is never called.
     */
    fun updateSettingsEntity(settingsEntity: SettingsManager.SettingsBlob, listener: () -> Unit) {
        local.updateSettingsEntity(settingsEntity, listener)
    }

    fun updateSettingsAfterOnboarding(wasOnboardingShown: Boolean, instrumentType: InstrumentType) {
        local.updateSettingsAfterOnboarding(wasOnboardingShown, instrumentType)
    }
}
