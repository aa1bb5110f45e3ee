/*
 * Content item pairing a mutable identifier with its AppCategoryType, both reassignable.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Reference(var referenceIdentifier: String, var referenceType: AppCategoryType): Content
