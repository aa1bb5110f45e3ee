package com.ixtatia.mbtrucktraining.android.di.utils

/**
 * Marker interface for Activities and Fragments that receive dependency injection.
 */
interface Injectable
