/*
 * Lists Video items in the same row layout as the category list, each titled by its name and
 * duration. Rows are created and bound the same way as in CategoryAdapter, and a click passes the
 * video to the callback before the whole list is rebound.
 */
package com.ixtatia.mbtrucktraining.android.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.Video
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.squareup.picasso.Picasso

class VideoListingAdapter(private var videoList: List<Video> = emptyList(), private var clickListener: (video: Video) -> Unit) : RecyclerView.Adapter<VideoListingAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val rowItem = LayoutInflater.from(parent.context).inflate(R.layout.row_item_instrument, parent, false)
        return VideoViewHolder(rowItem, clickListener)
    }

    override fun getItemCount() = videoList.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val appVideo = videoList[position]

        holder.bindView(appVideo) { notifyDataSetChanged() }
    }

    fun setNewVideoList(newList: List<Video>) {
        videoList = newList
    }

    class VideoViewHolder(itemView: View, var clickListener: (video: Video) -> Unit) : RecyclerView.ViewHolder(itemView) {

        fun bindView(video: Video, dataSetChanged: (position: Int) -> Unit) {
            // For a video named Intro with duration 5 min, the label reads "Intro (5 min)".
            itemView.findViewById<TextView>(R.id.TV_dashboardname).text = "${video.name} (${video.duration})"

            // If no image resource matches imageName, the actros drawable is shown, and the lookup
            // uses the row's own context.
            Picasso.get().load(Util.getImageResourceByName(itemView.context, video.imageName) ?: R.drawable.actros).fit().centerCrop().into(itemView.findViewById<ImageView>(R.id.IV_dashboardversion))
            // Every bind hides the selection border, so no row keeps it after a rebind.
            itemView.findViewById<ConstraintLayout>(R.id.CL_selected_border).visibility = View.GONE

            itemView.setOnClickListener {
                clickListener(video)
                // adapterPosition is passed here, but the adapter's lambda ignores it.
                dataSetChanged(adapterPosition)

            }
        }
    }
}
