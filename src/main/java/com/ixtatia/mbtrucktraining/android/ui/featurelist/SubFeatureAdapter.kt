/*
 * Shows SubFeature items in the same row_item_feature layout used for features, resolving each
 * name and picture through languageContext and reporting only the clicked position. The list
 * starts from the constructor argument. setNewSubFeatureList swaps it as a whole and rebinds every
 * row.
 */
package com.ixtatia.mbtrucktraining.android.ui.featurelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.SubFeature
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class SubFeatureAdapter(
    featureList: List<SubFeature>, var languageContext: Context,
    private var itemClickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<SubFeatureAdapter.SubFeatureViewHolder>() {

    /**
     * Holds the current list; the constructor argument only sets its first value.
     */
    private var features: List<SubFeature> = featureList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFeatureViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.row_item_feature,
            parent, false
        )
        return SubFeatureViewHolder(
            inflatedView,
            languageContext
        )
    }

    override fun getItemCount(): Int {
        return features.size
    }

    fun setNewSubFeatureList(newFeatureList: List<SubFeature>) {
        features = newFeatureList
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: SubFeatureViewHolder, position: Int) {
        val feature = features[position]
        // The adapter's current languageContext is passed on each bind, so a changed context
        // applies when rows are rebound.
        holder.bindView(languageContext, feature, itemClickListener)
    }

    /**
     * The context stored here is fixed when the holder is created. bindView uses its parameter
     * instead, so this stored value has no effect on what is shown.
     */
    class SubFeatureViewHolder(view: View, val languageContext: Context) :
        RecyclerView.ViewHolder(view) {

        fun bindView(
            languageContext: Context,
            subFeature: SubFeature,
            itemClickListener: (position: Int) -> Unit
        ) {
            itemView.findViewById<TextView>(R.id.TV_feature_name).text =
                Util.getStringResourceByName(languageContext, subFeature.name)

            // If the image lookup returns null, the actros drawable is loaded instead.
            Picasso.get().load(
                Util.getImageResourceByName(
                    languageContext,
                    subFeature.imageName
                ) ?: R.drawable.actros
            )
                .fit()
                .centerCrop()
                .into(itemView.findViewById<RoundedImageView>(R.id.IV_feature_image))

            // Only the position is reported, read at click time; the listener receives no
            // SubFeature and has to look the item up itself.
            itemView.setOnClickListener {
                itemClickListener.invoke(adapterPosition)
            }

        }
    }
}
