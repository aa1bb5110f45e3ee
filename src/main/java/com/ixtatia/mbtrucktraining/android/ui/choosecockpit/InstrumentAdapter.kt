/*
 * Shows instruments as rows with a name, an image and a selection border, and keeps a per-position
 * flag of which rows are selected. Selection starts from an optional preselected instrument,
 * matched by instrumentType, and is rebuilt when setNewInstrumentList swaps the list. A tap passes
 * the instrument to the caller's clickListener, then reports the row's position back so the
 * adapter marks only that row and redraws the list.
 */
package com.ixtatia.mbtrucktraining.android.ui.choosecockpit

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.squareup.picasso.Picasso

class InstrumentAdapter constructor(
    private var instrumentList: List<Instrument> = listOf(),
    private var clickListener: (Instrument) -> Unit): RecyclerView.Adapter<InstrumentAdapter.InstrumentViewHolder>() {

    /**
     * Any assignment, even of null, rebuilds selectedItems; the initializer here does not run the
     * setter, which is why init calls initSelectedItems itself.
     */
    private var preSelectedInstrument: Instrument? = null
        set(value) {
            field = value
            initSelectedItems()
        }
    /**
     * Maps a row position to whether its border is shown; a position never written reads as false.
     */
    private var selectedItems: SparseBooleanArray = SparseBooleanArray()

    init {
        initSelectedItems()
    }

    fun setNewInstrumentList(newList: List<Instrument>, newPreSelectedInstrument: Instrument?) {
        instrumentList = newList
        preSelectedInstrument = newPreSelectedInstrument // this will trigger the initSelectedItems()
        notifyDataSetChanged()
    }

    private fun initSelectedItems() {
        // Every row whose instrumentType equals the preselected one is marked, so several rows can
        // start selected; with no preselection every row is cleared.
        instrumentList.forEachIndexed { i, instrument ->
            if(preSelectedInstrument != null && instrument.instrumentType == preSelectedInstrument!!.instrumentType) selectedItems.put(i, true) else selectedItems.put(i, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
        return InstrumentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_item_instrument, parent, false),
            clickListener
        )
    }

    override fun getItemCount(): Int = instrumentList.size

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
        holder.bindView(instrumentList[position], selectedItems.get(position)) { i ->
            preSelectedInstrument = null
            // Clearing preSelectedInstrument above already ran initSelectedItems and set every
            // flag to false, so this branch runs and the tapped row becomes the only selected one.
            if(!selectedItems.get(i)) {
                initSelectedItems()
                selectedItems.put(i, true)
            }
            notifyDataSetChanged()
        }
    }


    class InstrumentViewHolder constructor(itemView: View, var clickListener: (Instrument) -> Unit): RecyclerView.ViewHolder(itemView) {
        fun bindView(instrument: Instrument, isSelected: Boolean, dataSetChanged: (Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.TV_dashboardname).text = Util.getStringResourceByName(itemView.context,instrument.name)
            // If no drawable matches imageName, the actros drawable is loaded instead.
            Picasso.get().load(Util.getImageResourceByName(itemView.context, instrument.imageName)?: R.drawable.actros)
                .fit()
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.IV_dashboardversion))

            itemView.findViewById<ConstraintLayout>(R.id.CL_selected_border).visibility = if(isSelected) View.VISIBLE else View.INVISIBLE

            itemView.setOnClickListener {
                clickListener.invoke(instrument)
                // adapterPosition is read at click time, so it gives the row's current place even
                // if the list changed after binding.
                dataSetChanged(adapterPosition)
            }
        }
    }

}
