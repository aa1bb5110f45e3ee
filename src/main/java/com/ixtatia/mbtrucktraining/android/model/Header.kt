/*
 * Content item that carries nullable header text; it has the same shape as Body but is a distinct
 * type.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Header(var text: String?) : Content
