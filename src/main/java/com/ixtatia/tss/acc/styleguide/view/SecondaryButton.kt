/*
 * Secondary variant of PrimaryButton that supplies its own icon and text color resources; the base
 * constructor's type check also applies the secondary style and background.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.util.AttributeSet

import com.ixtatia.tss.acc.styleguide.R

/**
 * This class represents a secondary button.
 */
class SecondaryButton : PrimaryButton {
	override fun getIconDrawable(): Int {
		return R.drawable.mb_secondarybutton_arrow
	}

	override fun getFontDrawable(): Int {
		return R.drawable.mb_secondarybutton_font
	}

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr)
}
