package com.ixtatia.tss.acc.styleguide.swipeview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class InfiniteViewPager : ViewPager {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * initialize the pager to implement infinite paging, creating the illusion of never ending
     * pages by jumping to the middle of the adapter's lots of fake 'pages'
     */
    fun initForInfiniteViewPaging(totalItems: Int) {
        // Starting at 150 of 300 leaves about the same number of pages to swipe in either
        // direction.
        currentItem = InfiniteViewPagerAdapter.ITEM_COUNT / 2

        if(totalItems == 0) return
        // Steps back to a multiple of totalItems so the start page maps to item 0, e.g. 7 items:
        // 150 becomes 147. The return above avoids a modulo by zero.
        while(currentItem % totalItems != 0) currentItem--
    }
}
