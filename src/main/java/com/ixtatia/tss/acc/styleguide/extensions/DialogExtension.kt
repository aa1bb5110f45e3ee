package com.ixtatia.tss.acc.styleguide.extensions

import android.app.Dialog
import android.view.View

/**
 * Finds the view for the specific id and
 * casts it to the requested view type.
 *
 * @param res the view id
 *
 * @return the view casted to the specific type T
 */
fun <T: View> Dialog.bind(res:Int): T {
    // A missing view or one of another type gives TypeCastException, never null; T is unchecked at
    // runtime, so a bad type can still fail later.
    return this.findViewById(res) as? T ?: throw TypeCastException("null cannot be cast to non-null type T")
}
