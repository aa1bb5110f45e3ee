/*
 * Top of the model, wrapping the list of instruments.
 */
package com.ixtatia.mbtrucktraining.android.model

data class Root(val instruments: List<Instrument>)
