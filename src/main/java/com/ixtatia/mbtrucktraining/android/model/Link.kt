/*
 * Content item holding mutable text; data class equality compares current text.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Link(var text: String): Content
