/*
 * Supplies light-themed layout and border drawables to BorderedEditText by overriding four of its
 * view and background hooks. The constructors forward to the base class, passing null attributes
 * or a zero default style where the caller gives none.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.ixtatia.tss.acc.styleguide.R

class LightBorderedEditText : BorderedEditText {

  constructor(context: Context) : super(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Because this view is passed as the root, the light layout is inflated into this view itself.
   */
  override fun getView() = inflate(context, R.layout.bordered_edittext_light, this)

  override fun getEditTextFilledBackground() = ContextCompat.getDrawable(context, R.drawable.edittext_filled_border_light)

  override fun getEditTextErrorBackground() = ContextCompat.getDrawable(context, R.drawable.edittext_error_border_light)

  override fun getEditTextDefaultBackground() = ContextCompat.getDrawable(context, R.drawable.edittext_border_selector_light)
}
