/*
 * Shows one row per language with its flag, native name and title, and marks the selected row by
 * showing its bordered background. Selection is kept in a map from position to flag, filled from
 * each item's isChosen whenever the list is set. Tapping a row calls the caller's listener first,
 * then an internal callback that keeps only the tapped position selected and redraws every row.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R

class LanguageAdapter(
        var languageList: List<LanguageItem>,
        var clickListener: (LanguageItem) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Positions missing from this map read as false, so their rows show as unselected.
     */
    var selectedItems = SparseBooleanArray()

    init {
        initSelectedItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_language, parent, false)
        return LanguageViewHolder(view, clickListener)
    }

    private fun initSelectedItems(){
        for((i, value) in languageList.withIndex()){
            selectedItems.put(i, value.isChosen)
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    /**
     * Replaces the list, rebuilds the selection map from the new items' isChosen flags, and then
     * redraws all rows.
     */
    fun setListItems(languages: List<LanguageItem>) {
        languageList = languages
        selectedItems = SparseBooleanArray()
        initSelectedItems()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Only the clicked position stays selected
        holder.bindView(languageList[position], selectedItems[position]){ i ->
            for((index, value) in languageList.withIndex()){
                if(index == i){
                    selectedItems.put(index, true)
                }else {
                    selectedItems.put(index, false)
                }
            }
            notifyDataSetChanged()
        }
    }


    class LanguageViewHolder(itemView: View, private val clickListener: (LanguageItem) -> Unit) : RecyclerView.ViewHolder(itemView) {

        fun bindView(languageItem: LanguageItem,
                     isSelected: Boolean,
                     dataSetChanged: (Int) -> Unit) {

            itemView.findViewById<TextView>(R.id.TV_setting_language_english).text = languageItem.title
            itemView.findViewById<ConstraintLayout>(R.id.CL_bordered_background).visibility = if(isSelected){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }

            val currentLanguageName = itemView.findViewById<TextView>(R.id.TV_setting_language_title)
            currentLanguageName.text = languageItem.language.autologic
            itemView.findViewById<ImageView>(R.id.IV_setting_language_icon).setImageResource(languageItem.language.flagResource)

            itemView.setOnClickListener {
                clickListener(languageItem)
                // adapterPosition is read when the row is clicked, not when it is bound, so it
                // gives the row's current place in the list.
                dataSetChanged(adapterPosition)
            }
        }
    }

}
