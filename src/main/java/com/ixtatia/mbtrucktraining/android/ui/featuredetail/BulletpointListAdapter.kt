/*
 * Shows a list of strings as bullet rows, where each string is a resource name turned into text
 * through Util when its row is bound. setBulletpointList replaces the whole list and redraws every
 * row.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.utils.BulletpointView
import com.ixtatia.mbtrucktraining.android.utils.Util

class BulletpointListAdapter(private var bulletpointList: List<String> = listOf()): RecyclerView.Adapter<BulletpointListAdapter.BulletViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BulletViewHolder {
        return BulletViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_item_bullet_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BulletViewHolder, position: Int) {
        holder.bindView(bulletpointList[position])
    }

    override fun getItemCount(): Int = bulletpointList.size

    class BulletViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindView(bulletpointValue: String){
            itemView.findViewById<BulletpointView>(R.id.BTV_bullet_text).apply {
                // The lookup uses the row's own context, so the text follows that context's
                // resources.
                text = Util.getStringResourceByName(itemView.context, bulletpointValue)
            }
        }
    }

    fun setBulletpointList(newList: List<String>){
        bulletpointList = newList
        // Every row is redrawn because no per-item difference is computed.
        notifyDataSetChanged()
    }
}
