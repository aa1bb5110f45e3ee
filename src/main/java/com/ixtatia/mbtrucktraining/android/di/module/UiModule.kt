/*
 * Wires the UI layer into the graph by binding the single view-model factory and generating a
 * subcomponent for each listed activity and fragment. Each @ContributesAndroidInjector method
 * makes dagger.android create an injector that fills that screen's @Inject members. Every one of
 * them includes ActivityModule, so the SettingsViewModel map entry is available in every screen's
 * subcomponent. A screen still has to invoke the dagger.android injection hook itself for its
 * members to be set.
 */
package com.ixtatia.mbtrucktraining.android.di.module

import androidx.lifecycle.ViewModelProvider
import com.ixtatia.mbtrucktraining.android.di.utils.ViewModelFactory
import com.ixtatia.mbtrucktraining.android.ui.category.AppCategorySelectionActivity
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.DetailFragment
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity
import com.ixtatia.mbtrucktraining.android.ui.featurelist.FeatureListActivity
import com.ixtatia.mbtrucktraining.android.ui.featurelist.SubFeatureListActivity
import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity
import com.ixtatia.mbtrucktraining.android.ui.settings.ChooseInstrumentFragment
import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity
import com.ixtatia.mbtrucktraining.android.ui.settings.LanguageSettingActivity
import com.ixtatia.mbtrucktraining.android.ui.splash.SplashActivity
import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity
import dagger.Binds
import dagger.android.ContributesAndroidInjector
import dagger.Module

@Module
abstract class UiModule {

    /**
     * Any screen that injects ViewModelProvider.Factory receives a ViewModelFactory, which Dagger
     * builds from the view-model provider map visible in that screen's subcomponent.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * To add a screen, add a method like this one. A screen without one fails at injection time,
     * because no injector factory is registered for its class.
     */
    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeOnboardingActivity(): OnboardingActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeFeatureDetailActivity(): FeatureDetailActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeCategorySelectionActivity(): AppCategorySelectionActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeFeatureListActivity(): FeatureListActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeDetailFragment(): DetailFragment

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeLanguageSettingActivity(): LanguageSettingActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeInstrumentSettingActivity(): InstrumentSettingActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeChooseInstrumentFragment(): ChooseInstrumentFragment

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeVideoSelectionActivity(): VideoListingActivity

    @ContributesAndroidInjector(modules = [ActivityModule::class])
    internal abstract fun contributeSubFeatureListActivity(): SubFeatureListActivity
}
