package com.ixtatia.tss.acc.styleguide

import android.content.Context
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Use in attachBaseContext so views inflated by the activity get the styleguide fonts.
 */
class StyleguideContextWrapper {
    companion object {
        /**
         * Wrap an activity base context into the Styleguide context.
         */
        fun wrap(newBase: Context?): Context = ViewPumpContextWrapper.wrap(newBase!!)
    }
}
