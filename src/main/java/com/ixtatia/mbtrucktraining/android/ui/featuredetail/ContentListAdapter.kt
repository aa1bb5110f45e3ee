/*
 * Shows a feature's content items in one RecyclerView, with a single DataListManager holding them
 * and registered binders drawing each item. Binders get languageContext for their resources, while
 * context starts activities when a video or link item is tapped. The adapter keeps the
 * RecyclerView it is attached to so the expandable-list binder can request a scroll, and it clears
 * that binder's expanded flag for a row whose holder is recycled.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.SparseBooleanArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ahamed.multiviewadapter.DataListManager
import com.ahamed.multiviewadapter.ItemViewHolder
import com.ahamed.multiviewadapter.RecyclerAdapter
import com.ixtatia.mbtrucktraining.android.model.Content
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder.BodyBinder
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder.ExpandListBinder
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder.HeaderBinder
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder.ImageBinder
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder.LinkBinder
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder.VideoBinder
import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity
import org.jetbrains.anko.startActivity

class ContentListAdapter(
    var context: Context,
    var languageContext: Context
) : RecyclerAdapter() {
    private var recyclerView: RecyclerView? = null
    private var manager: DataListManager<Content>? = null
    private var expandListBinder: ExpandListBinder? = null

    init {

        manager = DataListManager(this)
        addDataManager(manager!!)
        registerBinder(BodyBinder(languageContext))
        registerBinder(ImageBinder(languageContext))
        registerBinder(HeaderBinder(languageContext))
        // Kept in a field so onViewRecycled can reach its sparseBooleanArray of expanded rows.
        expandListBinder =
            ExpandListBinder({
                showFullExpandableList(it)
            }, languageContext)
        registerBinder(expandListBinder!!)
        registerBinder(VideoBinder(languageContext) {
            val url = it.url
            // The intent asks any installed app that handles ACTION_VIEW to open this URI.
            val intent = Uri.parse(url)?.let { Intent(Intent.ACTION_VIEW, it) }
            println(url)
            try {
                this.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app opens the link; the list stays as it is.
            }
        })
        registerBinder(LinkBinder(languageContext) {
            this.context.startActivity<VideoListingActivity>()
        })
        // Lets more than one expandable item be open at the same time.
        setExpandableMode(EXPANDABLE_MODE_MULTIPLE)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored for showFullExpandableList; until this runs, recyclerView is null and a scroll
        // request does nothing.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onViewRecycled(holder: ItemViewHolder<*>) {
        if (holder is ExpandListBinder.ExpandListViewHolder) {
            expandListBinder?.apply {
                sparseBooleanArray.apply {
                    // Writes false for the recycled holder's position, so that position does not
                    // keep an expanded state when a holder is reused there.
                    append(holder.adapterPosition, false)
                }
            }
        }
        super.onViewRecycled(holder)
    }


    fun addData(dataList: List<Content>?) {
        // A null list leaves the current items as they are; a non-null list, even an empty one,
        // replaces them all.
        dataList?.let {
            manager?.clear()
            manager?.addAll(it)
        }
    }
    private fun showFullExpandableList(position: Int) {
        // The cast requires the attached layout manager to be a LinearLayoutManager.
        recyclerView?.let {
            (it.layoutManager as LinearLayoutManager).scrollToPosition(position)
        }
    }
}
