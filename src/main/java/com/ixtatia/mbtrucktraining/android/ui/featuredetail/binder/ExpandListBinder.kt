/*
 * Shows an ExpandList item as a header row with a collapsible body that holds a title, a subtitle
 * and a bullet point list. The expanded state comes from the holder's isItemExpanded and is
 * flipped by toggleItemExpansion when the header is tapped. The binder's SparseBooleanArray is
 * shared by every holder and records which adapter positions have been tapped. bindView sets the
 * container visibility and indicator rotation from the expanded state and plays a rotation
 * animation only for tapped positions. A tap marks its position, toggles expansion, then passes
 * the position to clickListener.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail.binder

import android.animation.ObjectAnimator
import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ahamed.multiviewadapter.ItemBinder
import com.ahamed.multiviewadapter.ItemViewHolder
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.ExpandList
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.BulletpointListAdapter
import com.ixtatia.mbtrucktraining.android.utils.Util

/**
 * To bind expandable list items
 * */
class ExpandListBinder(
    private var clickListener: (Int) -> Unit,
    val languageContext: Context,
    var sparseBooleanArray: SparseBooleanArray = SparseBooleanArray()
) : ItemBinder<ExpandList, ExpandListBinder.ExpandListViewHolder>() {

    override fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ExpandListViewHolder {
        // One entry is added per view holder created, keyed by the current size, so keys run 0, 1,
        // 2 by creation order, not by adapter position; a click mark under that key is kept.
        if (sparseBooleanArray.indexOfKey(sparseBooleanArray.size()) < 0) sparseBooleanArray.put(sparseBooleanArray.size(), false)
        return ExpandListViewHolder(
            layoutInflater.inflate(R.layout.row_item_expandable_list, parent, false),
            languageContext
        )
    }

    override fun bind(holder: ExpandListViewHolder, item: ExpandList) {
        holder.bindView(item, clickListener, sparseBooleanArray)
    }

    override fun canBindData(item: Any): Boolean {
        return item is ExpandList
    }

    class ExpandListViewHolder(itemView: View?, val languageContext: Context) :
        ItemViewHolder<ExpandList>(itemView) {
        private val ROTATION_ANIMATION_IN_MILLIS = 400L
        fun bindView(expandList: ExpandList, clickListener: (Int) -> Unit, sparseBooleanArray: SparseBooleanArray) {
            itemView.apply {
                findViewById<TextView>(R.id.TV_expand_header).text =
                    Util.getStringResourceByName(languageContext, expandList.title)
                findViewById<TextView>(R.id.TV_sub_title).text =
                    Util.getStringResourceByName(languageContext, expandList.subTitle)

                // A new BulletpointListAdapter is made on each bind, so the nested list shows this
                // item's bullet points and not those of the row's previous item.
                val expandAdapter = BulletpointListAdapter()
                findViewById<RecyclerView>(R.id.RV_bulletpoint_list).adapter = expandAdapter
                expandAdapter.setBulletpointList(expandList.bulletPoints)

                // The rotation is set to its final value first; when no animation runs because the
                // position was never tapped, that value is what stays shown.
                if (isItemExpanded()) {
                    findViewById<LinearLayout>(R.id.CL_expand_container).visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.IV_expand_indicator).rotation = 180f
                    animateExpandIndicator(findViewById(R.id.IV_expand_indicator), sparseBooleanArray)
                } else {
                    findViewById<LinearLayout>(R.id.CL_expand_container).visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.IV_expand_indicator).rotation = 0f
                    animateExpandIndicator(findViewById(R.id.IV_expand_indicator), sparseBooleanArray)
                }
                findViewById<ConstraintLayout>(R.id.CL_header_container).setOnClickListener {
                    // The mark is set before toggling, and the shown code never sets it back to
                    // false, so every later bind at this position replays the animation.
                    sparseBooleanArray.append(adapterPosition, true)
                    toggleItemExpansion()
                    clickListener.invoke(adapterPosition)
                }
            }
        }

        private fun animateExpandIndicator(indicator: View, sparseBooleanArray: SparseBooleanArray) {
            val (propertyStartValue, propertyEndValue) = getStartStopAnimationValue()
            val animator = ObjectAnimator.ofFloat(indicator, "rotation", propertyStartValue, propertyEndValue)
            animator.duration = ROTATION_ANIMATION_IN_MILLIS
            // get returns false for a missing key, so rows that were never tapped show no
            // animation. For a tapped row at position 2 that is now expanded, the indicator turns
            // from 0 to 180 over 400 ms.
            if (sparseBooleanArray.get(adapterPosition))
                animator.start()
        }

        private fun getStartStopAnimationValue(): Pair<Float, Float> {
            // Expanded gives 0 to 180 and collapsed gives 180 to 0, so the animation always ends
            // at the rotation bindView has just set.
            return if (isItemExpanded()) Pair(0f, 180f) else Pair(180f, 0f)
        }
    }
}
