package com.ixtatia.tss.acc.styleguide.swipeview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtatia.tss.acc.styleguide.R
import kotlinx.android.synthetic.main.mb_page_indicator.view.*

class ClickablePageIndicator : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating into this view is what makes tvPosition, ivPrevious and ivNext available;
        // every other method depends on it having run first.
        inflate(context, R.layout.mb_page_indicator, this)
    }

    /**
     * initialize the page indicator
     *
     * @param totalItems The number of pages that should be indicated by the indicator
     */
    fun init(totalItems: Int) {
        // The text takes two numbers, the current page and the total. The first page is shown as
        // 1, and a zero or negative total shows 0 for both.
        if(totalItems > 0) tvPosition.text = context.getString(R.string.pageIndicatorText).format(1, totalItems)
        else tvPosition.text = context.getString(R.string.pageIndicatorText).format(0, 0)
    }

    /**
     * set click listeners for the previous and next button
     *
     * @param onPrevious Method that should be called when the 'previous' arrow is clicked
     * @param onNext Method that should be called when the 'next' arrow is clicked
     */
    fun registerForClickEvents(onPrevious: (() -> Unit)? = null, onNext: (() -> Unit)? = null) {
        // Either callback may be null; the arrow still gets a listener but a click then does
        // nothing. Calling this again replaces both listeners.
        ivPrevious.setOnClickListener { onPrevious?.invoke() }
        ivNext.setOnClickListener { onNext?.invoke() }
    }

    /**
     * set the position shown by the indicator
     * This method is needed when the pager does not implement infinite paging, one way
     * or the other
     *
     * @param currentItem The current position that should be shown
     * @param totalItems The number of pages that should be indicated by the indicator
     */
    fun setPosition(currentItem: Int, totalItems: Int) {
        // currentItem is shown as given, with no shift or clamping, so the caller passes a 1-based
        // value. A total of zero or less ignores it.
        if(totalItems > 0) tvPosition.text = context.getString(R.string.pageIndicatorText).format(currentItem, totalItems)
        else tvPosition.text = context.getString(R.string.pageIndicatorText).format(0, 0)
    }

    /**
     * set the position shown by the indicator depending on the pager position
     * ATTENTION: This method must only be called when the pager implements infinite paging
     *
     * @param positionInViewPager The current position of the pager (mapped into the range of totalItems)
     * @param totalItems The number of pages that should be indicated by the indicator
     */
    fun setPositionForInfiniteViewPaging(positionInViewPager: Int, totalItems: Int) {
        // Maps the pager position to a 1-based page, e.g. position 152 with 5 items gives 152 % 5
        // + 1 = 3.
        if(totalItems > 0) setPosition((positionInViewPager % totalItems) + 1, totalItems)
        else setPosition(0, 0)
    }
}
