/*
 * Provides the data-layer singletons, each created once per AppComponent. Gson is built with a
 * custom deserializer for Content, and JSONParser receives that Gson. LocalRepository is assembled
 * from the settings manager, the parser and the language manager, so Dagger resolves those three
 * before it builds the repository.
 */
package com.ixtatia.mbtrucktraining.android.di.module

import android.app.Application
import com.ixtatia.mbtrucktraining.android.data.local.LocalRepository
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.Content
import com.ixtatia.mbtrucktraining.android.utils.CustomJSONDeserializer
import com.ixtatia.mbtrucktraining.android.utils.JSONParser
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataModule {

    @Provides
    @Singleton
    fun providesSettingsManager(application: Application): SettingsManager {
        return SettingsManager(application.baseContext)
    }

    @Provides
    @Singleton
    fun providesGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // The adapter is registered for the raw Content interface type, so any field declared as
        // Content goes through CustomJSONDeserializer, because Gson's reflection cannot
        // instantiate an interface.
        gsonBuilder.registerTypeAdapter(object : TypeToken<Content>() {}.rawType, CustomJSONDeserializer())
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    fun providesLanguageManager(application: Application, settingsManager: SettingsManager): LanguageManager {
        return LanguageManager(application.baseContext, settingsManager)
    }

    @Provides
    @Singleton
    fun providesJsonParser(application: Application, gson: Gson): JSONParser {
        return JSONParser(application.baseContext, gson)
    }

    @Provides
    @Singleton
    fun providesLocalRepository(settingsManager: SettingsManager,
                                jsonParser: JSONParser,
                                languageManager: LanguageManager
    ): LocalRepository {
        return LocalRepository(settingsManager, jsonParser, languageManager)
    }
}
