/*
 * Supplies the multi-view adapter with rows for Videos items. create inflates row_item_video into
 * a VideoViewHolder that carries the language context and the click listener, and bind hands each
 * item to bindView. bindView fills in the title and thumbnail and wires a click that reports the
 * video.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ahamed.multiviewadapter.ItemBinder
import com.ahamed.multiviewadapter.ItemViewHolder
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.Videos
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.squareup.picasso.Picasso

class VideoBinder(
    val languageContext: Context, private var clickListener: (Videos) -> Unit
) : ItemBinder<Videos, VideoBinder.VideoViewHolder>() {

    override fun create(layoutInflater: LayoutInflater, parent: ViewGroup): VideoViewHolder {
        val view = layoutInflater.inflate(R.layout.row_item_video, parent, false)
        return VideoViewHolder(
            view,
            languageContext,
            clickListener
        )
    }

    override fun bind(holder: VideoViewHolder, item: Videos) {
        // The empty lambda turns the dataSetChanged call in the click handler into a no-op, so
        // only clickListener has an effect.
        holder.bindView(item) {}
    }

    /**
     * The adapter picks this binder only for items that are Videos.
     */
    override fun canBindData(item: Any) = item is Videos

    class VideoViewHolder(
        view: View, val languageContext: Context, var clickListener: (Videos) -> Unit
    ) : ItemViewHolder<Videos>(view) {


        fun bindView(
            video: Videos, dataSetChanged: (position: Int) -> Unit
        ) {

            // For name "Brakes" and duration "4:10" this shows "Brakes (4:10)".
            itemView.findViewById<TextView>(R.id.TV_dashboardname).text =
                video.name + " (" + video.duration + ")"

            // The image is looked up through the language context; when that lookup returns null,
            // the actros drawable is loaded instead, scaled to fill the view and cropped.
            Picasso.get().load(
                Util.getImageResourceByName(
                    languageContext,
                    video.imageName
                ) ?: R.drawable.actros
            )
                .fit().centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.IV_dashboardversion))

            // The listener is set on every bind, so a recycled row drops its old listener and
            // reports the item it now shows.
            itemView.setOnClickListener {
                clickListener.invoke(video)
                dataSetChanged.invoke(adapterPosition)
            }
        }
    }
}
