/*
 * Creates view models for ViewModelProvider by looking up the requested class in a Dagger-supplied
 * map from view-model classes to providers.
 */
package com.ixtatia.mbtrucktraining.android.di.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards
    MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        val viewModel: T?

        if (creator == null) {
            // When there is no exact key, the first entry whose class is a subtype of the
            // requested class is used. Asking for a base class therefore returns whichever
            // subclass the map's iteration order reaches first.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        creator ?: throw IllegalArgumentException("unknown model class $modelClass")

        try {
            viewModel = creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        return viewModel
    }
}
