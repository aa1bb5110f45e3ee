/*
 * Shows the available instruments as a grid whose column count depends on orientation and build
 * flavor. The fragment shares SettingsViewModel with its host activity. It observes the instrument
 * list and a preselected instrument from that view model and passes each tap to
 * InstrumentSettingActivity.setSelectedInstrument. The adapter is created before the observer is
 * registered, because the observer writes into it.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.ui.base.BaseFragment
import com.ixtatia.mbtrucktraining.android.ui.choosecockpit.InstrumentAdapter
import com.ixtatia.mbtrucktraining.android.ui.extensions.RecyclerViewItemDecoration
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import javax.inject.Inject

class ChooseInstrumentFragment : BaseFragment(), Injectable {

    companion object {
        const val NUMBER_OF_GRID_COLUMNS_PORTRAIT: Int = 1
        /**
         * Landscape uses 3 columns in the "cockpit" flavor and 2 in any other flavor; portrait
         * always uses 1.
         */
        val NUMBER_OF_GRID_COLUMNS_LANDSCAPE =
            if (BuildConfig.FLAVOR == "cockpit") 3 else 2
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int = R.layout.fragment_chooseinstrument

    private lateinit var adapter: InstrumentAdapter
    private val settingsViewModel: SettingsViewModel by lazy {
        // Scoped to the activity rather than the fragment, so this fragment and
        // InstrumentSettingActivity get the same SettingsViewModel instance. activity!! throws if
        // the property is first read while the fragment is detached.
        ViewModelProviders.of(activity!!, viewModelFactory)[SettingsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = resources.configuration.orientation
        // Example: a landscape device in a non-cockpit flavor gets 2 columns. Portrait and any
        // other orientation value, including undefined, get 1.
        val numberOfColumns = when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> NUMBER_OF_GRID_COLUMNS_LANDSCAPE
            else -> NUMBER_OF_GRID_COLUMNS_PORTRAIT
        }
        requireView().findViewById<RecyclerView>(R.id.RV_instruments).layoutManager =
            GridLayoutManager(activity, numberOfColumns)
        // The same pixel spacing is passed for all four sides of each item.
        val spacingDimen = resources.getDimensionPixelSize(R.dimen.choose_instrument_spacing)
        requireView().findViewById<RecyclerView>(R.id.RV_instruments)
            .addItemDecoration(
                RecyclerViewItemDecoration(
                    spacingDimen,
                    spacingDimen,
                    spacingDimen,
                    spacingDimen
                )
            )

        // Taps are forwarded only when the host is an InstrumentSettingActivity. Under any other
        // host, or when detached, a tap does nothing.
        adapter = InstrumentAdapter { instrument: Instrument ->
            activity?.let {
                (it as? InstrumentSettingActivity)?.setSelectedInstrument(instrument)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.RV_instruments).adapter = adapter

        // The pair's first element is the list and its second is the preselected instrument. A
        // null emission clears the list and the preselection.
        settingsViewModel.loadInstruments().observe(this, Observer {
            adapter.setNewInstrumentList(
                newList = it?.first ?: emptyList(),
                newPreSelectedInstrument = it?.second
            )
            // A full refresh redraws every cell, so both the new list and the new preselection
            // become visible.
            adapter.notifyDataSetChanged()
        })
    }
}
