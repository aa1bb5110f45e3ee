/*
 * Extends ScrollView to tell registered listeners whenever a scroll change brings the bottom of
 * its last child to or past the bottom of the visible area. The check runs on every scroll change,
 * so listeners can be called many times while the view stays at the bottom.
 */
package com.ixtatia.ldsso.gui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BottomEventScrollView : ScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)


    interface BottomReachedListener {
        fun onBottomReached()
    }

    /**
     * Allows duplicates: a listener registered twice is called twice, and each unregister removes
     * one entry.
     */
    private val bottomReachedListeners = ArrayList<BottomReachedListener>()

    fun register(listener: BottomReachedListener) {
        this.bottomReachedListeners.add(listener)
    }

    fun unregister(listener: BottomReachedListener) {
        this.bottomReachedListeners.remove(listener)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Needs at least one child, since getChildAt returns null when there is none.
        val view = getChildAt(childCount - 1)
        // For example, with a child bottom of 2000, a height of 800 and scrollY 1200, diff is 0
        // and listeners fire; at scrollY 1000, diff is 200 and they do not.
        val diff = view.bottom - (height + scrollY)
        if (diff <= 0) {
            notifyListener()
        }

        // Listeners are told before the superclass handles the scroll change.
        super.onScrollChanged(l, t, oldl, oldt)
    }

    private fun notifyListener() {
        for (listener in bottomReachedListeners) {
            listener.onBottomReached()
        }
    }
}
