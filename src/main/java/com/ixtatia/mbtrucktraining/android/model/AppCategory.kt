/*
 * Immutable record of one app category, with equality over all six fields.
 */
package com.ixtatia.mbtrucktraining.android.model

data class AppCategory(val ident: Int, val ordinal: Int, val reference: String, val name: String, val imageName: String, val type: AppCategoryType)
