/*
 * Persists the onboarding flag, the data-protection-notice flag, the preferred instrument and the
 * preferred language in the default SharedPreferences, one key each. Each read builds a new
 * MutableLiveData, so the returned value is a snapshot that later writes never update. Each write
 * opens its own editor and calls apply(). The nullable settings remove their key on null, and
 * enums are saved by name and parsed back with valueOf.
 */
package com.ixtatia.mbtrucktraining.android.data.local.settings

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Language

/**
 * Class responsible for storing and retrieving persistent settings
 */
class SettingsManager(val context: Context) {

  /**
   * Mutable snapshot of all four settings; a null instrument or language means nothing usable is
   * stored.
   */
  data class SettingsBlob(
    var isOnboardingComplete: Boolean,
    var isDataProtectionSeen: Boolean,
    var preferredInstrument: InstrumentType?,
    var preferredLanguage: Language?
  ) {
    /**
     * Takes the onboarding flag last and always sets isDataProtectionSeen to false, so passing
     * this blob to insertSettings or updateSettings clears that flag.
     */
    constructor(
      instrument: InstrumentType?,
      language: Language,
      wasOnboardingShown: Boolean
    ) : this(wasOnboardingShown, false, instrument, language)
  }

  /**
   * These strings are the stored keys; changing one makes previously saved values unreachable.
   */
  companion object {
    const val KEY_COCKPIT_PREFERENCE = "com.ixtatia.mbtrucktraining2.android.COCKPIT_PREFERENCE"
    const val KEY_LANGUAGE_PREFERENCE = "com.ixtatia.mbtrucktraining2.android.LANGUAGE_PREFERENCE"
    const val KEY_ONBOARDING_COMPLETE = "com.ixtatia.mbtrucktraining2.android.ONBOARDING_COMPLETE"
    const val KEY_DATA_PROTECTION_NOTICE_SEEN = "com.ixtatia.mbtrucktraining2.android.DATA_PROTECTION_NOTICE_SEEN"
  }

  /**
   * Null here means the flag was never written or was removed, as distinct from false.
   */
  fun getOnboardingState(): LiveData<Boolean?> = MutableLiveData(isOnboardingComplete())

  /**
   * Unlike getOnboardingState, an unset onboarding flag is reported here as false.
   */
  fun getSettings(): LiveData<SettingsBlob> = MutableLiveData(
    SettingsBlob(
      isOnboardingComplete() ?: false,
      isDataProtectionSeen(),
      getPreferredInstrument(),
      getPreferredLanguage()
    )
  )

  fun updateInstrument(type: InstrumentType) = this.setPreferredInstrument(type)

  fun updateLanguage(language: Language) = this.setPreferredLanguage(language)

  /**
   * Leaves the data-protection flag and the language untouched; a null instrumentType deletes the
   * stored instrument.
   */
  fun updateSettingsAfterOnboarding(wasOnboardingShown: Boolean, instrumentType: InstrumentType?) {
    setOnboardingComplete(wasOnboardingShown)
    setPreferredInstrument(instrumentType)
  }

  /**
   * Issues four separate apply() calls, so the settings are not written as one atomic edit; null
   * fields remove their keys.
   */
  fun insertSettings(settings: SettingsBlob) {
    this.setOnboardingComplete(settings.isOnboardingComplete)
    this.setDataProtectionSeen(settings.isDataProtectionSeen)
    this.setPreferredInstrument(settings.preferredInstrument)
    this.setPreferredLanguage(settings.preferredLanguage)
  }

  /**
   * Performs the same writes as insertSettings, field for field.
   */
  fun updateSettings(settings: SettingsBlob) {
    this.setOnboardingComplete(settings.isOnboardingComplete)
    this.setDataProtectionSeen(settings.isDataProtectionSeen)
    this.setPreferredInstrument(settings.preferredInstrument)
    this.setPreferredLanguage(settings.preferredLanguage)
  }

  // Returns null when the onboarding state has never been stored
  private fun isOnboardingComplete(): Boolean? {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // getBoolean alone cannot tell an absent key from a stored false, hence the contains check
    // first.
    return if (sharedPreferences.contains(KEY_ONBOARDING_COMPLETE)) {
      PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ONBOARDING_COMPLETE, false)
    } else {
      null
    }
  }

  private fun setOnboardingComplete(value: Boolean?) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val editor = sharedPreferences.edit()
    when (value) {
      null -> editor.remove(KEY_ONBOARDING_COMPLETE)
      else -> editor.putBoolean(KEY_ONBOARDING_COMPLETE, value)
    }
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    editor.apply()
  }

  private fun isDataProtectionSeen(): Boolean {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // An absent key reads as false.
    return sharedPreferences.getBoolean(KEY_DATA_PROTECTION_NOTICE_SEEN, false)
  }

  private fun setDataProtectionSeen(value: Boolean) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val editor = sharedPreferences.edit()
    when (value) {
      false -> editor.putBoolean(KEY_DATA_PROTECTION_NOTICE_SEEN, false)
      true -> editor.putBoolean(KEY_DATA_PROTECTION_NOTICE_SEEN, true)
    }
    editor.apply()
  }

  private fun getPreferredInstrument(): InstrumentType? {
    return try {
      val preferences = PreferenceManager.getDefaultSharedPreferences(context)
      val preferred = preferences.getString(KEY_COCKPIT_PREFERENCE, null)
      // valueOf needs the exact constant name, case included, as written by
      // setPreferredInstrument.
      if (preferred == null) null else InstrumentType.valueOf(preferred)
    } catch (e: IllegalArgumentException) {
      // Stored value no longer matches any instrument type
      null
    }
  }

  private fun setPreferredInstrument(value: InstrumentType?) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val editor = sharedPreferences.edit()
    // Stores value.name, so renaming an InstrumentType constant makes earlier stored preferences
    // read back as null.
    when (value) {
      null -> editor.remove(KEY_COCKPIT_PREFERENCE)
      else -> editor.putString(KEY_COCKPIT_PREFERENCE, value.name)
    }
    editor.apply()
  }

  private fun getPreferredLanguage(): Language? {
    return try {
      val preferences = PreferenceManager.getDefaultSharedPreferences(context)
      val preferred = preferences.getString(KEY_LANGUAGE_PREFERENCE, null)
      if (preferred == null) null else Language.valueOf(preferred)
    } catch (e: IllegalArgumentException) {
      // Stored value no longer matches any language
      null
    }
  }

  private fun setPreferredLanguage(value: Language?) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val editor = sharedPreferences.edit()
    when (value) {
      null -> editor.remove(KEY_LANGUAGE_PREFERENCE)
      else -> editor.putString(KEY_LANGUAGE_PREFERENCE, value.name)
    }
    editor.apply()
  }
}
