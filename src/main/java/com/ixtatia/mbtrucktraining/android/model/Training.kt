/*
 * Holds a single training link string; equality compares that link.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Training( val link: String)
