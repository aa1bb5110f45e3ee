/*
 * Gson matches constant names by default; resource indices run opposite to declaration order.
 */
package com.ixtatia.mbtrucktraining.android.model

import com.ixtatia.mbtrucktraining.android.R

enum class InstrumentType(val resource: Int) {
    CLASSIC(R.string.instruments_2_name),
    MULTIMEDIA(R.string.instruments_1_name),
    MULTIMEDIA_INTERACTIVE(R.string.instruments_0_name)
}
