/*
 * Feature that owns its sub-features and implements FeatureInterface by storing its constructor
 * arguments in the overriding properties.
 */
package com.ixtatia.mbtrucktraining.android.model

class Feature(
        val subFeatures: List<SubFeature>,
        name: String,
        imageName: String,
        reference: String,
        overviewContents: MutableList<out Content>,
        usageContents: MutableList<out Content>,
        trainertipContents: MutableList<out Content>,
        videoContents: MutableList<out Content>
) : FeatureInterface {
    override val name: String = name
    override val imageName: String = imageName
    override val reference: String = reference
    /**
     * The cast changes only the static type and does not copy, so this property and the caller
     * hold the same list object, and a change made through one is seen through the other.
     */
    override val overviewContents: MutableList<Content> = overviewContents as MutableList<Content>
    override val usageContents: MutableList<Content> = usageContents as MutableList<Content>
    override val trainertipContents: MutableList<Content> = trainertipContents as MutableList<Content>
    override val videoContents: MutableList<Content> = videoContents as MutableList<Content>
}
