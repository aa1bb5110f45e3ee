/*
 * Immutable video entry; feature, imageName, url and duration are plain strings.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Video(val name: String,
                 val feature: String,
                 val imageName: String,
                 val url: String,
                 val duration: String)
