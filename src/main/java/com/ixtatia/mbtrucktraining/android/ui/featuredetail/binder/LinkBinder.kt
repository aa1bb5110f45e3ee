/*
 * Shows a Link item as a clickable text row. create reuses the row_item_body layout and passes the
 * binder's click listener into each holder. bindView fills TV_body with the resolved link text in
 * the accent color. A tap on the row first gives the bound Link to that listener, then calls
 * dataSetChanged with the row's adapter position.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ahamed.multiviewadapter.ItemBinder
import com.ahamed.multiviewadapter.ItemViewHolder
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.Link
import com.ixtatia.mbtrucktraining.android.utils.Util

/**
 * To bind link item
 * */
class LinkBinder(val languageContext: Context, private var clickListener: (Link) -> Unit) :
    ItemBinder<Link, LinkBinder.LinkViewHolder>() {
    override fun create(layoutInflater: LayoutInflater, parent: ViewGroup): LinkViewHolder {
        return LinkViewHolder(
            layoutInflater.inflate(R.layout.row_item_body, parent, false), languageContext,
            clickListener
        )
    }

    override fun bind(holder: LinkViewHolder, item: Link) {
        // An empty lambda is passed as dataSetChanged, so after a click only the binder's
        // clickListener has any effect.
        holder.bindView(item, {})
    }

    override fun canBindData(item: Any): Boolean {
        return item is Link
    }

    class LinkViewHolder(itemView: View, val languageContext: Context, private var clickListener: (Link) -> Unit) :
        ItemViewHolder<Link>(itemView) {
        fun bindView(link: Link, dataSetChanged: (Int) -> Unit) {
            itemView.apply {
                findViewById<TextView>(R.id.TV_body).text = Util.getStringResourceByName(languageContext, link.text)
                findViewById<TextView>(R.id.TV_body).setTextColor(resources.getColor(R.color.colorAccent))
                // The listener is replaced on every bind, so a recycled row reports the link it
                // was last bound to.
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        clickListener.invoke(link)
                        dataSetChanged(adapterPosition)
                    }
                })
            }
        }
    }
}
