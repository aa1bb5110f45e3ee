/*
 * Adds SettingsViewModel to the multibound map of ViewModel providers keyed by class, which
 * ViewModelFactory reads to build view models.
 */
package com.ixtatia.mbtrucktraining.android.di.module

import androidx.lifecycle.ViewModel
import com.ixtatia.mbtrucktraining.android.di.utils.ViewModelKey
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ActivityModule {

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel
}
