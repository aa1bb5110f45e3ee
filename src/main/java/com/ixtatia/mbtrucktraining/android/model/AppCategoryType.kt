/*
 * Category kinds, each matched by Gson to its lowercase SerializedName string in JSON.
 */
package com.ixtatia.mbtrucktraining.android.model

import com.google.gson.annotations.SerializedName

enum class AppCategoryType {
    @SerializedName("features")
    FEATURES,
    @SerializedName("link")
    LINK,
    @SerializedName("videos")
    VIDEOS
}
