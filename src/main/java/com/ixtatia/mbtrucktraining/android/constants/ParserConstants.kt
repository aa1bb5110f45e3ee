/*
 * Compile-time string constants; the subfolder and the file extension share the value json.
 */
package com.ixtatia.mbtrucktraining.android.constants

class ParserConstants {
    companion object {
        const val MAIN_CONFIG_JSON = "MBTruck_MOBILE"
        const val JSON_SUBFOLDER = "json"
        const val JSON_FILE_EXTENSION = "json"
    }
}
