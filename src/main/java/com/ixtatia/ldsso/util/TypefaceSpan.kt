/*
 * Applies a font loaded from the app's assets to a span of text. The typeface is created once per
 * span, in the constructor. It is set on the paint for both measuring and drawing, so the text is
 * laid out with the same glyph widths it is drawn with.
 */
package com.ixtatia.ldsso.util

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text with the font assets/fonts/[fontFileName].
 */
class TypefaceSpan(context: Context, fontFileName: String) : MetricAffectingSpan() {

    private val typeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/$fontFileName")

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
