/*
 * Implements FeatureInterface with a name, image, reference and four mutable Content lists. Not a
 * data class, so two instances are equal only if they are the same object.
 */
package com.ixtatia.mbtrucktraining.android.model

class SubFeature(override val name: String,
                 override val imageName: String,
                 override val reference: String,
                 override val overviewContents: MutableList<Content>,
                 override val usageContents: MutableList<Content>,
                 override val trainertipContents: MutableList<Content>,
                 override val videoContents: MutableList<Content>) : FeatureInterface
