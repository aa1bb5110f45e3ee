/*
 * Builds a row of image indicators, one per page, and keeps a single active one in step with a
 * ViewPager. Styled attributes set the icons, icon size and spacing. initializeView reads these
 * values when it creates the image views, so changing the public properties afterwards does not
 * alter views already added. initializeView marks the first indicator active and registers a
 * listener that redraws every indicator on each page selection. Calling it again appends a second
 * set of indicators and adds another listener.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ixtatia.tss.acc.styleguide.R

import java.util.ArrayList

/**
 * Displays a horizontally list with indicators signaling the current progression.
 * The amount of elements corresponds to the amount in the viewPager.
 */
class PageIndicatorView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int
= 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the indicators in creation order, so an index equals the ViewPager page position.
     */
    private val indicators = ArrayList<ImageView>()
    var iconActive: Int = R.drawable.ic_indicator_active
    var iconInactive: Int = R.drawable.ic_indicator_inactive
    /**
     * Fallbacks are raw pixels, because getDimensionPixelSize returns the default unchanged when
     * the attribute is absent.
     */
    var iconWidth = DEFAULT_ICON_SIZE
    var iconHeight = DEFAULT_ICON_SIZE
    var marginBetween = NO_MARGIN

    companion object {

        private const val DEFAULT_ICON_SIZE = 12
        private const val NO_MARGIN = 0
    }

    init {

        // default layout params
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                 LinearLayout.LayoutParams.WRAP_CONTENT)

        context?.let {
            val array = it.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, defStyleAttr, defStyleAttr)

            iconActive = array.getResourceId(R.styleable.PageIndicatorView_icon_active, R.drawable.ic_indicator_active)
            iconInactive = array.getResourceId(R.styleable.PageIndicatorView_icon_inactive, R.drawable.ic_indicator_inactive)

            iconWidth = array.getDimensionPixelSize(R.styleable.PageIndicatorView_icon_width, DEFAULT_ICON_SIZE)
            iconHeight = array.getDimensionPixelSize(R.styleable.PageIndicatorView_icon_height, DEFAULT_ICON_SIZE)
            marginBetween = array.getDimensionPixelSize(R.styleable.PageIndicatorView_margin_between, NO_MARGIN)

            array.recycle()
        }

    }

    /**
     * Initializes the indicator view with the correct amount of images and synchronizes it with the viewPager.
     */
    fun initializeView(viewPager: ViewPager, indicatorAmount: Int) {

        orientation = HORIZONTAL

        // With indicatorAmount 3, indices 0 and 1 get rightMargin = marginBetween and index 2 gets
        // none, so spacing appears only between icons.
        for (i in 0 until indicatorAmount) {
            val view = ImageView(context)
            setInactive(view)
            view.layoutParams = initLayoutParams(i < indicatorAmount - 1)
            addView(view)
            indicators.add(view)
        }

        // With zero indicators nothing is marked active.
        if (indicators.isNotEmpty()) {
            setActive(indicators[0])
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // ignored
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
                // ignored
            }

            // Each selection reaches setPositionSelected, which touches the whole list.
            override fun onPageSelected(position: Int) {
                setPositionSelected(position)
            }
        })
    }

    private fun initLayoutParams(isNotLast: Boolean = false): LayoutParams {
        return LayoutParams(iconWidth, iconHeight).apply {
            if (isNotLast) {
                rightMargin = marginBetween
            }
        }
    }

    private fun setPositionSelected(position: Int) {
        // A position outside 0 until size leaves every indicator inactive.
        for (i: Int in 0 until indicators.size) {
            if (i == position) {
                setActive(indicators[i])
            } else {
                setInactive(indicators[i])
            }
        }
    }

    private fun setActive(view: ImageView) {
        // Loads a new drawable from the resource id on each call rather than sharing one instance.
        view.setImageDrawable(ContextCompat.getDrawable(context, iconActive))
    }

    private fun setInactive(view: ImageView) {
        view.setImageDrawable(ContextCompat.getDrawable(context, iconInactive))
    }
}
