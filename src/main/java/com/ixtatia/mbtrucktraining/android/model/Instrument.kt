/*
 * Gson reads the JSON key "type" into instrumentType; other keys match property names.
 */
package com.ixtatia.mbtrucktraining.android.model

import com.google.gson.annotations.SerializedName

data class Instrument(
    val imageName: String,
    val name: String,
    val features: List<Feature>,
    @SerializedName("type")
    val instrumentType: InstrumentType
)
