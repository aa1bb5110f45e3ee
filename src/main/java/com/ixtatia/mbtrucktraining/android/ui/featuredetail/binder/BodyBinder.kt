/*
 * Shows a Body item as a single text row. create inflates row_item_body and gives each holder the
 * shared languageContext. bind passes the item to bindView, which looks up the item's text through
 * Util.getStringResourceByName with that context and puts the result into TV_body.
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
import com.ixtatia.mbtrucktraining.android.model.Body
import com.ixtatia.mbtrucktraining.android.utils.Util

/**
 * To bind body items
 * */
class BodyBinder(val languageContext: Context) : ItemBinder<Body, BodyBinder.BodyViewHolder>() {
    override fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BodyViewHolder {
        return BodyViewHolder(
            layoutInflater.inflate(R.layout.row_item_body, parent, false), languageContext
        )
    }

    override fun bind(holder: BodyViewHolder, item: Body) {
        holder.bindView(item)
    }

    /**
     * Only Body instances pass this check, so bind only ever receives Body items.
     */
    override fun canBindData(item: Any): Boolean {
        return item is Body
    }

    class BodyViewHolder(itemView: View?, val languageContext: Context) : ItemViewHolder<Body>(itemView) {
        fun bindView(body: Body) {
            itemView.findViewById<TextView>(R.id.TV_body).text = Util.getStringResourceByName(languageContext, body.text)
        }
    }
}
