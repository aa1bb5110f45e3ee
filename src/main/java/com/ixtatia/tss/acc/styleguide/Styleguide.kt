package com.ixtatia.tss.acc.styleguide

import androidx.appcompat.app.AppCompatDelegate
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

/**
 * The lib for managing styleguide related elements of the application.
 */
class Styleguide {
    /**
     * Initialize the styleguide with defaults fonts
     * for the specific styleguide type.
     *
     * @param styleguideType the specific styleguide to initialize for
     */
    fun initDefaultFontsFor(styleguideType: StyleguideType) {
        // Enabled before the fonts are set up, so vector drawables from resources work on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Each styleguide type sets its own default font; views only get it when their context is
        // wrapped by StyleguideContextWrapper.
        when (styleguideType) {
            // Calligraphy puts this font on inflated text views that set no fontPath attribute of
            // their own.
            StyleguideType.MERCEDES_BENZ -> ViewPump.init(
                ViewPump.builder()
                    .addInterceptor(
                        CalligraphyInterceptor(
                            CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/DaimlerCS_Light_App.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build())
                    )
                    .build()
            )
        }
    }
}
