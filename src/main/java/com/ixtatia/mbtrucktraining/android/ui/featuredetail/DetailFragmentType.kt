/*
 * Content kinds for DetailFragment, passed by ordinal, so entry order matters.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail

enum class DetailFragmentType {
    OVERVIEW,
    USAGE,
    TRAINER_TIP,
    VIDEO
}
