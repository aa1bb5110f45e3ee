/*
 * Map key annotation that lets @IntoMap bindings be keyed by a ViewModel class, which yields the
 * map that ViewModelFactory consumes.
 */
package com.ixtatia.mbtrucktraining.android.di.utils

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
