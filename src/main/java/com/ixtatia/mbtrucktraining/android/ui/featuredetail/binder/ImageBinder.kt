package com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ahamed.multiviewadapter.ItemBinder
import com.ahamed.multiviewadapter.ItemViewHolder
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.Image
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.squareup.picasso.Picasso

/**
 * To bind image item
 * */
class ImageBinder(val languageContext: Context) : ItemBinder<Image, ImageBinder.ImageViewHolder>() {

    override fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
        return ImageViewHolder(
            layoutInflater.inflate(R.layout.row_item_image, parent, false), languageContext
        )
    }

    override fun bind(holder: ImageViewHolder, item: Image) {
        holder.bindView(item)
    }

    override fun canBindData(item: Any): Boolean {
        // Accepts only Image items so the adapter routes other types elsewhere.
        return item is Image
    }

    class ImageViewHolder(itemView: View?, val languageContext: Context) : ItemViewHolder<Image>(itemView) {
        // Clears the image when no drawable matches the image name
        fun bindView(image: Image) = with(itemView) {
            // The image name is mapped to a drawable id through languageContext; when no drawable
            // matches, null is returned and the view is cleared, so a recycled row does not keep
            // the previous row's image.
            val drawableResourceId = Util.getImageResourceByName(languageContext, image.name)
            drawableResourceId?.let {
                // Picasso loads the drawable asynchronously into the row's ImageView.
                Picasso.get().load(drawableResourceId).into(findViewById<ImageView>(R.id.IV_image))
            } ?: findViewById<ImageView>(R.id.IV_image).let {
                Picasso.get().cancelRequest(it)
                it.setImageDrawable(null)
            }
        }
    }
}
