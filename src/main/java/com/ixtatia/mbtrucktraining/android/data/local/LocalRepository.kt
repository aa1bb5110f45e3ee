package com.ixtatia.mbtrucktraining.android.data.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.ixtatia.mbtrucktraining.android.data.local.settings.InstrumentFinder
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.AppCategory
import com.ixtatia.mbtrucktraining.android.model.AppCategoryContainer
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.model.Training
import com.ixtatia.mbtrucktraining.android.model.Video
import com.ixtatia.mbtrucktraining.android.utils.JSONParser
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager
import com.ixtatia.mbtrucktraining.android.utils.zipLiveData
import com.ixtatia.mbtrucktraining.android.utils.zipLatestLiveData
import javax.inject.Inject

/*
 * Model layer: retrieves, stores and handles the data for the view models.
 */
class LocalRepository @Inject constructor(
        var settingsManager: SettingsManager,
        var jsonParser: JSONParser,
        var languageManager: LanguageManager) {


    /**
     * UNKNOWN forces a JSON reload the first time a real language arrives.
     */
    private var language = Language.UNKNOWN
    /**
     * Parsed once at construction; later language changes only reparse content, never this list.
     */
    private var appCategories: List<AppCategory> = jsonParser.parseCategoryConfiguration()
    /**
     * Empty placeholder until reloadJson or saveSettings parses the content for a language.
     */
    private var categories = AppCategoryContainer(emptyList(), emptyList(), Training(" "))

    private val videoData = MutableLiveData<List<Video>>()

    /**
     * Returns the saved Instrument by zipping the settings with the current language.
     *
     * If the language of the languageManager differs from the one used here, the JSON content
     * is reloaded before the instrument is looked up.
     */
    fun loadSavedInstrument(): LiveData<Instrument?> {
        val liveDataSettings = loadSettings()
        val liveDataLanguage: LiveData<Language> = languageManager.getLanguage()

        // Emits null until settings exist; the map runs again on every settings or language
        // change.
        return Transformations.map(zipLatestLiveData(liveDataSettings, liveDataLanguage)) { (settings, newLanguage) ->
            when {
                //no settings available yet
                settings == null -> {
                    null
                }
                //here language has changed
                !language.equals(newLanguage) -> {
                    // Must come before the lookup, since findInstrument reads the categories that
                    // reloadJson rebuilds.
                    reloadJson(newLanguage)
                    InstrumentFinder.findInstrument(settings.preferredInstrument, this.categories.instruments)

                }
                else -> InstrumentFinder.findInstrument(settings.preferredInstrument, this.categories.instruments)
            }

        }

    }


    fun loadAppCategories(): LiveData<List<AppCategory>> {
        // A new LiveData holding the list parsed at construction; it never updates.
        return MutableLiveData(appCategories)
    }

    fun loadVideos(): LiveData<List<Video>> {

        // Stays empty until reloadJson posts the videos of a parsed language.
        return videoData
    }

    fun loadTraining(): Training {
        // Returns whatever is loaded right now, so this is the placeholder training before any
        // parse.
        return categories.training
    }


    fun loadOnboardingState(): LiveData<Boolean?> {
        return this.settingsManager.getOnboardingState()
    }

    /**
     * Saves the settings after the onboarding.
     */
    fun updateSettingsAfterOnboarding(wasOnboardingShown: Boolean, instrumentType: InstrumentType) {
        this.settingsManager.updateSettingsAfterOnboarding(wasOnboardingShown, instrumentType)

    }

    fun saveSettings(settingsBlob: SettingsManager.SettingsBlob, listener: () -> Unit) {
        //the system language is stored as preferred language
        val systemLanguage = LanguageManager.getSystemLanguage()
        // The content is parsed, and its videos posted, for the system language, which is stored
        // below as the preferred one.
        reloadJson(systemLanguage)
        // The blob's preferred language is overwritten with the system language before it is
        // stored.
        settingsBlob.preferredLanguage = systemLanguage
        languageManager.changeResourceLanguage(LanguageManager.getSystemLanguage(), listener)
        this.settingsManager.insertSettings(settingsBlob)
    }

    /**
     * If the language changed: update language, update settings and reload the JSON file.
     */
    fun updateSettingsEntity(settingsBlob: SettingsManager.SettingsBlob, listener: () -> Unit) {
        if (!this.language.equals(settingsBlob.preferredLanguage)) {
            // A null preferred language counts as UNKNOWN, so it differs from any known language.
            this.language = settingsBlob.preferredLanguage ?: Language.UNKNOWN
            languageManager.changeResourceLanguage(this.language, listener)
            this.settingsManager.updateSettings(settingsBlob)
            // Reloads after the settings update so categories and videos follow the new language.
            reloadJson(this.language)
        }

    }

    fun loadFeature(selectedFeatureNumber: Int): LiveData<Feature> {

        val featureResult = MediatorLiveData<Feature>()
        val savedInstrument = loadSavedInstrument()

        featureResult.addSource(savedInstrument, Observer {
            if (it != null) {
                // One-shot: after the first saved instrument the source is dropped, so later
                // changes do not update the feature.
                featureResult.removeSource(savedInstrument)
                // Throws when selectedFeatureNumber is outside the feature list.
                featureResult.postValue(it.features[selectedFeatureNumber])
            }
        })
        return featureResult
    }

    fun loadInstruments(): LiveData<Pair<List<Instrument>, Instrument?>> {

        val liveDataInstrumentPair = MediatorLiveData<Pair<List<Instrument>, Instrument?>>()
        val savedInstrumentSource = loadSavedInstrument()

        // This zip wraps a second loadSavedInstrument call, separate from savedInstrumentSource.
        liveDataInstrumentPair.addSource(zipLiveData(loadSavedInstrument(), languageManager.getLanguage()), Observer {
            // Removes savedInstrumentSource, which was never added, so the zipped source stays
            // attached.
            liveDataInstrumentPair.removeSource(savedInstrumentSource)
            if (it != null) {
                // A null language is skipped, so it never resets the loaded content to UNKNOWN.
                if (it.second != null && !this.language.equals(it.second)) {

                    reloadJson(it.second)

                }
                // The list is read after any reload, so it matches the language just applied.
                liveDataInstrumentPair.postValue(Pair(this.categories.instruments, it.first))
            }

        })
        return liveDataInstrumentPair

    }

    fun loadSettings(): LiveData<SettingsManager.SettingsBlob> {
        return this.settingsManager.getSettings()
    }

    fun updateInstrument(instrumentType: InstrumentType) {
        this.settingsManager.updateInstrument(instrumentType)
    }


    private fun reloadJson(newLanguage: Language?) {
        //this method updates this.categories:
        //case localrepository used language and language from languagemanager is not identical
        //case user does change the language
        //case settings are saved for the first time, with the system language
        this.language = newLanguage ?: Language.UNKNOWN
        this.categories = jsonParser.parseJSON(this.appCategories, this.language)
        // postValue, so observers get the videos later on the main thread even when called from
        // another thread.
        videoData.postValue(categories.videos)
    }

}
