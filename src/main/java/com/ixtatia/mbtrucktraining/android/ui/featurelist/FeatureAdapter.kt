/*
 * Shows Feature items as rows of row_item_feature, binding each row's name and picture through
 * languageContext and reporting clicks as a position plus a feature. The list and the context are
 * replaced from outside. A caller sets languageContext first and then calls setNewFeatureList,
 * whose full refresh rebinds every row with the new context.
 */
package com.ixtatia.mbtrucktraining.android.ui.featurelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class FeatureAdapter(
    var languageContext: Context, private var featureList: List<Feature>,
    private var itemClickListener: (position: Int, feature: Feature) -> Unit
) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.row_item_feature,
            parent, false
        )
        return FeatureViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = featureList.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // languageContext is read on each bind rather than stored in the holder, so a changed
        // context applies to every row bound after the change.
        holder.bindView(languageContext, featureList[position], itemClickListener)
    }

    /**
     * This swaps the list reference and refreshes all rows without diffing, so every visible row
     * is rebound.
     */
    fun setNewFeatureList(newFeatureList: List<Feature>) {
        featureList = newFeatureList
        notifyDataSetChanged()
    }

    class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindView(
            languageContext: Context,
            feature: Feature,
            itemClickListener: (position: Int, feature: Feature) -> Unit
        ) {
            // The name is a resource key resolved through the given context, so the text follows
            // that context's language.
            itemView.findViewById<TextView>(R.id.TV_feature_name).text =
                Util.getStringResourceByName(languageContext, feature.name)

            Picasso.get().load(
                Util.getImageResourceByName(
                    languageContext,
                    feature.imageName
                ) ?: R.drawable.actros
            )
                .fit().centerCrop()
                .into(itemView.findViewById<RoundedImageView>(R.id.IV_feature_image))
            // adapterPosition is read when the click happens, which gives the row's position at
            // that moment rather than at bind time.
            itemView.setOnClickListener {
                itemClickListener.invoke(adapterPosition, feature)
            }
        }
    }
}
