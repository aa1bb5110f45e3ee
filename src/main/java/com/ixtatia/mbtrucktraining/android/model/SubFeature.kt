package com.ixtatia.mbtrucktraining.android.model

/**
 * Not a data class, so equals and hashCode compare identity, not field values.
 */
class SubFeature(override val name: String,
                 override val imageName: String,
                 override val reference: String,
                 override val overviewContents: List<Content>,
                 override val usageContents: List<Content>,
                 override val trainertipContents: List<Content>,
                 override val videoContents: List<Content>) : FeatureInterface
