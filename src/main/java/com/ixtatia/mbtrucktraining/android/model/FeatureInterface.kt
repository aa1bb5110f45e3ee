/*
 * Shared shape of feature-like items: three identifying strings plus four mutable Content lists,
 * one for each section.
 */
package com.ixtatia.mbtrucktraining.android.model

interface FeatureInterface {
    val name: String
    val imageName: String
    val reference: String
    val overviewContents: MutableList<Content>
    val usageContents: MutableList<Content>
    val trainertipContents: MutableList<Content>
    val videoContents: MutableList<Content>
}
