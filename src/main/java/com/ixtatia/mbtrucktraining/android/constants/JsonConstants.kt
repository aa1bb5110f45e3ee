/*
 * Compile-time key strings body, header, expandList, image and reference, reachable through the
 * companion object.
 */
package com.ixtatia.mbtrucktraining.android.constants

class JsonConstants {
    companion object {
        const val KEY_BODY = "body"
        const val KEY_HEADER = "header"
        const val KEY_EXPANDLIST = "expandList"
        const val KEY_IMAGE = "image"
        const val KEY_REFERENCE = "reference"
    }
}
