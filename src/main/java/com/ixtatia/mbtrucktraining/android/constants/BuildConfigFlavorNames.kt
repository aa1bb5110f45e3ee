/*
 * Holds the two flavor name strings, COCKPIT and MOBILE, as plain vals.
 */
package com.ixtatia.mbtrucktraining.android.constants

object BuildConfigFlavorNames {
    val COCKPIT = "COCKPIT"
    val MOBILE = "MOBILE"
}
