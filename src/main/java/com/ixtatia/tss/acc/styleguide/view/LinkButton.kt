/*
 * A PrimaryButton subtype with no behaviour of its own; the constructor forwards every argument
 * unchanged.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.util.AttributeSet

class LinkButton : PrimaryButton {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)
}
