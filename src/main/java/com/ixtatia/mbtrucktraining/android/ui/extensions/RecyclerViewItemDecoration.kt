package com.ixtatia.mbtrucktraining.android.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces every item of a list by the given pixels on each side.
 */
class RecyclerViewItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int) : this(spacing, spacing, spacing, spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the same offsets, so two stacked items are bottom plus top apart, e.g. 8
        // + 8 = 16 px.
        outRect.set(left, top, right, bottom)
    }
}
