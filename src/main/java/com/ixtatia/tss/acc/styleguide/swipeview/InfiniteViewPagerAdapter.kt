package com.ixtatia.tss.acc.styleguide.swipeview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Adapter that implements infinite paging, it does so by hijacking the original methods
 * by counting forth and back with the original 'position' number
 *
 * @param itemList: List of items that should be shown by the pager
 */
abstract class InfiniteViewPagerAdapter(var itemList: List<Any> = listOf()) : PagerAdapter() {
    companion object {
        /**
         * The count is fixed, so swiping stops after about 150 pages in each direction from the
         * start.
         */
        const val ITEM_COUNT = 300
    }

    /**
     * The count does not depend on itemList, so an empty list still gives 300 pages.
     */
    override fun getCount(): Int = ITEM_COUNT

    /**
     * Translates the real position called by the pager into a position that is within the range
     * of itemList
     * @param position The position the pager originally wants to call
     * @return Int - mapped position
     */
    private fun getIndex(position: Int): Int {
        // Wraps the pager position into itemList, e.g. 4 items and position 150 give index 2. An
        // empty list maps every position to 0, so createPage must cope with index 0 and no item.
        return if(!itemList.isEmpty()) position % itemList.size
        else 0
    }

    /**
     * The same index is requested for many pager positions, so createPage must return a new view
     * on each call.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = getIndex(position)
        val page = createPage(container.context, container, index)
        container.addView(page)
        return page
    }

    override fun isViewFromObject(view: View, page: Any) : Boolean {
        // The object returned by instantiateItem is the page view itself.
        return view == page
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The cast holds because instantiateItem always returns a View.
        container.removeView(view as View)
    }

    /**
     * Creates the page for the given position within itemList (see instantiateItem).
     *
     * @param context Context to create a view
     * @param container Container to which the created view should be added
     * @param position The position within itemList the pager wants to instantiate the item for
     * @return View
     */
    abstract fun createPage(context: Context, container: ViewGroup, position: Int): View
}
