/*
 * Content item carrying only an image name; equality compares that name.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Image(val name: String): Content
