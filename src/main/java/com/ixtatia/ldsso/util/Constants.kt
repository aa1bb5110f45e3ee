/*
 * Holds the UTF-8 charset name for APIs that take encodings as strings.
 */
package com.ixtatia.ldsso.util

internal object Constants {

    const val UTF_8 = "UTF-8"

}
