package com.ixtatia.mbtrucktraining.android.ui.featurelist

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.extensions.RecyclerViewItemDecoration
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import kotlinx.android.synthetic.main.activity_subfeature_list.*
import org.jetbrains.anko.intentFor
import javax.inject.Inject

/**
 * This Activity shows the subfeature list of a selected feature.
 * This Activity is also responsible for selecting the number of columns as per the screen orientation.
 */
class SubFeatureListActivity : BaseActivity(), Injectable {
    private lateinit var viewModel: SettingsViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // adapter shows the list of SubFeature Button.
    private var adapter: SubFeatureAdapter? = null

    private var selectedFeature: Feature? = null

    var selectedFeatureNumber: Int = 0

    override fun getLayoutId() = R.layout.activity_subfeature_list

    companion object {
        // number of columns in the grid layout for portrait and landscape mode.
        const val NUMBER_OF_GRID_COLUMNS_PORTRAIT = 2
        /**
         * Landscape column count depends on the build flavor: 4 for the cockpit flavor, 3 for all
         * others.
         */
        val NUMBER_OF_GRID_COLUMNS_LANDSCAPE = if (BuildConfig.FLAVOR == "cockpit") 4 else 3

        private const val FEATURE_NUMBER_INTENT_ID = "featureNumber"

        /**
         * Method to start the SubFeatureListActivity
         *
         * @param context Context from where this Activity is called
         * @param featureNumber the index of the feature list that was selected
         */
        fun startActivity(context: Context, featureNumber: Int) {
            // The key must match the one read in onCreate; the value is passed as an Int extra.
            context.startActivity(context.intentFor<SubFeatureListActivity>(FEATURE_NUMBER_INTENT_ID to featureNumber))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setElementVisibility(true, true, true, false, true)
        // Missing extra yields -1, which would make the features lookup below throw, so callers
        // must always pass a valid index through startActivity.
        selectedFeatureNumber = intent.getIntExtra(FEATURE_NUMBER_INTENT_ID, -1)
        initUI()
        // The view model is created after initUI, so the adapter already exists when the first
        // instrument arrives and setNewSubFeatureList is not skipped.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
        viewModel.loadSavedInstrument().observe(this, Observer { instrument ->
            if (instrument != null) {
                // The feature is cached here so that updateUIOnLocaleChange can retranslate the
                // title and refresh the list without reloading the instrument.
                selectedFeature = instrument.features[selectedFeatureNumber]
                tv_toolbar_title.text = Util.getStringResourceByName(
                        languageContext,
                        instrument.features[selectedFeatureNumber].name)
                adapter?.setNewSubFeatureList(instrument.features[selectedFeatureNumber].subFeatures)
            }
        })
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observing again on every resume reapplies the current language after returning from
        // another screen; the observer removes itself after the settings arrive.
        viewModel.loadSettings().observeOnce(Observer {
            if (it != null) {
                updateUIOnLocaleChange(it)
            }
        })
    }

    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        super.updateUIOnLocaleChange(settings)
        // Before the instrument has loaded, selectedFeature is null and the name passed on is
        // null.
        tv_toolbar_title.text = Util.getStringResourceByName(languageContext, selectedFeature?.name)
        // update adapter
        adapter?.languageContext = languageContext
        selectedFeature?.subFeatures?.let { subFeatures ->
            adapter?.setNewSubFeatureList(subFeatures)
        }
        // Called after the list is replaced so cells rebind with the new language context even
        // when the list is unchanged.
        adapter?.notifyDataSetChanged()
    }

    private fun initUI() {
        val adapter = SubFeatureAdapter(emptyList(), languageContext) { featureItem ->
            FeatureDetailActivity.startActivity(this, selectedFeatureNumber, featureItem)
        }
        // for the different number of grid columns in Landscape and Portrait mode
        val columns = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            // Orientation is read once when the activity is created; a rotation recreates the
            // activity unless the manifest handles the configuration change.
            NUMBER_OF_GRID_COLUMNS_LANDSCAPE else NUMBER_OF_GRID_COLUMNS_PORTRAIT

        RV_subfeaturelist.layoutManager = GridLayoutManager(this, columns)
        RV_subfeaturelist.adapter = adapter
        // initialization of margin for the cells in the recyclerView
        val margin = resources.getDimensionPixelSize(R.dimen.choose_instrument_spacing)
        RV_subfeaturelist.addItemDecoration(RecyclerViewItemDecoration(margin, margin, margin, margin))
        // Only valid while cell content does not change the RecyclerView's own size.
        RV_subfeaturelist.setHasFixedSize(true)
        // Assigned last so the field is set only once the RecyclerView is fully configured.
        this.adapter = adapter
    }
}
