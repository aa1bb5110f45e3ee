package com.ixtatia.mbtrucktraining.android

import com.ixtatia.mbtrucktraining.android.di.component.AppComponent
import com.ixtatia.mbtrucktraining.android.di.component.DaggerAppComponent
import com.ixtatia.mbtrucktraining.android.di.utils.applyAutoInjector
import com.ixtatia.tss.acc.styleguide.Styleguide
import com.ixtatia.tss.acc.styleguide.StyleguideType
import dagger.android.DaggerApplication

/**
 * The mb truck training application class, which is responsible to initialize the app.
 *
 * The [com.ixtatia.mbtrucktraining.android.di.component.AppComponent] is built in the
 * [applicationInjector] method.
 *
 *
 * For this application, this class initializes the [Styleguide] and apply the auto injection in
 * the `Activity`s
 */
class MBTruckTrainingApplication : DaggerApplication() {

    override fun applicationInjector(): AppComponent {
        return DaggerAppComponent.builder().application(this).build()
    }

    override fun onCreate() {
        // super.onCreate() must run first: DaggerApplication injects this application there,
        // before the styleguide and auto injection are set up.
        super.onCreate()
        Styleguide().initDefaultFontsFor(StyleguideType.MERCEDES_BENZ)

        // Registers injection for activities, so it has to run before any activity is created.
        applyAutoInjector()
    }
}
