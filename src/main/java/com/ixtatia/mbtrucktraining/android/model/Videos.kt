/*
 * Content form of a video: mutable fields, no feature name.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Videos( var name: String,
                   var imageName: String,
                   var url: String,
                   var duration: String): Content
