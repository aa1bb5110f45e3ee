/*
 * Declares the singleton-scoped root Dagger graph, combining dagger.android support injection with
 * the data, view-model and UI modules. The builder binds the Application instance, so modules such
 * as DataModule can take Application as a parameter.
 */
package com.ixtatia.mbtrucktraining.android.di.component

import android.app.Application
import com.ixtatia.mbtrucktraining.android.MBTruckTrainingApplication
import com.ixtatia.mbtrucktraining.android.di.module.ActivityModule
import com.ixtatia.mbtrucktraining.android.di.module.DataModule
import com.ixtatia.mbtrucktraining.android.di.module.UiModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, DataModule::class, ActivityModule::class, UiModule::class])
interface AppComponent : AndroidInjector<DaggerApplication> {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder
        fun build(): AppComponent
    }
    fun inject(app: MBTruckTrainingApplication)
}
