/*
 * Content item that holds nullable text in a mutable field.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Body(var text: String?) : Content
