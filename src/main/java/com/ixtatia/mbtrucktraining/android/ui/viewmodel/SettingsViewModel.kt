/*
 * Hands repository data to the UI and runs settings writes in the background. The load methods
 * pass straight through to AppRepository and return its LiveData or value unchanged. Each write
 * method starts its repository call with async in a new scope and keeps the resulting Deferred in
 * deferredList, so that onCleared can cancel any job still running when the ViewModel is cleared.
 */
package com.ixtatia.mbtrucktraining.android.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ixtatia.mbtrucktraining.android.data.AppRepository
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.AppCategory
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Training
import com.ixtatia.mbtrucktraining.android.model.Video

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SettingsViewModel @Inject constructor(var repository: AppRepository) : ViewModel() {

    /**
     * Jobs started by the write methods. Entries are only ever added, and all of them are
     * cancelled together in onCleared.
     */
    private val deferredList = ArrayList<Deferred<Unit>>()

    fun loadOnboardingShown(): LiveData<Boolean?> = repository.loadOnboardingState()
    fun loadInstruments(): LiveData<Pair<List<Instrument>, Instrument?>> = repository.loadInstruments()
    fun loadFeature(selectedFeatureNumber: Int): LiveData<Feature> =
            repository.loadFeature(selectedFeatureNumber)

    fun loadSavedInstrument(): LiveData<Instrument?> = repository.loadSavedInstrument()

    fun loadAppCategories(): LiveData<List<AppCategory>> = repository.loadAppCategories()
    fun loadVideos(): LiveData<List<Video>> = repository.loadVideos()
    /**
     * Unlike the other loaders, this returns the Training itself rather than LiveData, so the
     * repository call runs on the caller's thread.
     */
    fun loadTraining(): Training = repository.loadTraining()
    fun updateSettingsEntity(settingsEntity: SettingsManager.SettingsBlob, listener: () -> Unit) {
        // EmptyCoroutineContext has no dispatcher, so async runs the call on Dispatchers.Default.
        // The scope is not viewModelScope, so only the cancel in onCleared stops it. The listener
        // is handed on to the repository, which decides when it runs.
        deferredList.add(CoroutineScope(kotlin.coroutines.EmptyCoroutineContext).async {
            repository.updateSettingsEntity(settingsEntity, listener)
        })
    }

    fun insertSettings(settingsEntity: SettingsManager.SettingsBlob, listener: () -> Unit) {
        deferredList.add(CoroutineScope(kotlin.coroutines.EmptyCoroutineContext).async {
            repository.saveSettings(settingsEntity, listener)
        })
    }


    fun updateSettingsAfterOnboarding(wasOnboardingShown: Boolean, instrumentType: InstrumentType) {
        deferredList.add(CoroutineScope(kotlin.coroutines.EmptyCoroutineContext).async {
            repository.updateSettingsAfterOnboarding(wasOnboardingShown, instrumentType)
        })
    }

    fun updateInstrument(instrumentType: InstrumentType) {
        deferredList.add(CoroutineScope(kotlin.coroutines.EmptyCoroutineContext).async {
            repository.updateInstrument(instrumentType)
        })
    }


    fun loadSettings(): LiveData<SettingsManager.SettingsBlob> {
        return repository.loadSettings()
    }


    /**
     * Cancelling a Deferred that has already finished has no effect, so jobs that completed
     * earlier need no special handling.
     */
    override fun onCleared() {
        super.onCleared()
        deferredList.forEach {
            it.cancel()
        }
    }

}
