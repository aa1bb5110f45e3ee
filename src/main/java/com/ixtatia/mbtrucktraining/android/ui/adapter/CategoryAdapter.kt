/*
 * Shows a list of AppCategory items as rows of the row_item_instrument layout, each with a label
 * and a picture looked up by name. onCreateViewHolder inflates a row and gives the holder the
 * adapter's click callback, and onBindViewHolder picks the category at that position so the holder
 * can fill the row and wire its click. A click runs the callback with that category, then makes
 * the adapter rebind every row.
 */
package com.ixtatia.mbtrucktraining.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.AppCategory
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.squareup.picasso.Picasso

class CategoryAdapter(var languageContext: Context, private var categoryList: List<AppCategory> = emptyList(), private var clickListener: (appCategory: AppCategory) -> Unit) : RecyclerView.Adapter<CategoryAdapter.AppCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppCategoryViewHolder {
        val rowItem = LayoutInflater.from(parent.context).inflate(R.layout.row_item_instrument, parent, false)
        return AppCategoryViewHolder(rowItem, clickListener)
    }

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: AppCategoryViewHolder, position: Int) {
        val appCategory = categoryList[position]

        // The lambda drops the position it is given and redraws the whole list.
        holder.bindView(languageContext, appCategory) { notifyDataSetChanged() }
    }

    fun setNewAppCategoryList(newList: List<AppCategory>) {
        // Swapping the list does not redraw any rows by itself; they show the new list on the next
        // rebind.
        categoryList = newList
    }

    class AppCategoryViewHolder(itemView: View, var clickListener: (appCategory: AppCategory) -> Unit) : RecyclerView.ViewHolder(itemView) {

        fun bindView(languageContext:Context, appCategory: AppCategory, dataSetChanged: (position: Int) -> Unit) {
            // The name is resolved through languageContext, so the label follows the chosen
            // language rather than the row's own context.
            itemView.findViewById<TextView>(R.id.TV_dashboardname).text = Util.getStringResourceByName(languageContext, appCategory.name)

            Picasso.get().load(Util.getImageResourceByName(languageContext, appCategory.imageName) ?: R.drawable.actros).fit().centerCrop().into(itemView.findViewById<ImageView>(R.id.IV_dashboardversion))
            itemView.findViewById<ConstraintLayout>(R.id.CL_selected_border).visibility = View.GONE

            itemView.setOnClickListener {
                clickListener(appCategory)
                dataSetChanged(adapterPosition)
            }
        }
    }
}
