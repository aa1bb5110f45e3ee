/*
 * A text view that puts a bullet in front of whatever text it is given, including text set from
 * layout attributes.
 */
package com.ixtatia.mbtrucktraining.android.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows its text as a bullet point.
 */
class BulletpointView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /**
     * TextView's other setText overloads lead here, so every update gets wrapped; null is shown as
     * empty text.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val bullet = SpannableString(text ?: "")
        // The span covers the whole text, with a 24 pixel gap between the bullet and the text.
        bullet.setSpan(BulletSpan(BULLET_GAP_WIDTH), 0, bullet.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        super.setText(bullet, type)
    }

    companion object {
        private const val BULLET_GAP_WIDTH = 24
    }
}
