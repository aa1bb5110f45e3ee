/*
 * Shows a Header item as one text row in the same way. create inflates row_item_header with the
 * shared languageContext, and bindView resolves header.text through Util.getStringResourceByName
 * and writes the result into TV_header.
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
import com.ixtatia.mbtrucktraining.android.model.Header
import com.ixtatia.mbtrucktraining.android.utils.Util

/**
 * To bind header item
 * */
class HeaderBinder(val languageContext: Context) : ItemBinder<Header, HeaderBinder.HeaderViewHolder>() {
    override fun create(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(layoutInflater.inflate(R.layout.row_item_header, parent, false), languageContext)
    }

    override fun bind(holder: HeaderViewHolder, item: Header) {
        holder.bindView(item)
    }

    override fun canBindData(item: Any): Boolean {
        return item is Header
    }

    class HeaderViewHolder(itemView: View?, val languageContext: Context) : ItemViewHolder<Header>(itemView) {
        fun bindView(header: Header) {
            // The view is looked up on every bind rather than cached, and the text is replaced
            // each time, so a recycled row never shows a previous header.
            itemView.findViewById<TextView>(R.id.TV_header).text = Util.getStringResourceByName(languageContext, header.text)
        }
    }
}
