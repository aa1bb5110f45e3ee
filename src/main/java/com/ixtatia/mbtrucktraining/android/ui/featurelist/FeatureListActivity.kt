/*
 * Shows the saved instrument's features in a grid and opens the next screen for a tapped feature.
 * onCreate builds the grid and an adapter with an empty list; data arrives only in onResume, which
 * loads settings once and passes them to updateUIOnLocaleChange. That method loads the saved
 * instrument once and pushes its title, the current languageContext and its features into the
 * toolbar and adapter. As a result, each resume refreshes the text in the chosen language.
 */
package com.ixtatia.mbtrucktraining.android.ui.featurelist

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.extensions.RecyclerViewItemDecoration
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import kotlinx.android.synthetic.main.activity_feature_list.*
import javax.inject.Inject

class FeatureListActivity : BaseActivity(), Injectable {

    /**
     * This stays null until initUI runs; the safe calls in updateUIOnLocaleChange skip the update
     * while it is null.
     */
    private var adapter: FeatureAdapter? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The property is lazy, so viewModelFactory is read only on first use in onResume; since it is
     * lateinit, reading it before it is set throws.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    companion object {
        // The cockpit flavor shows one more column in landscape
        val NUMBER_OF_GRID_COLUMNS_LANDSCAPE =
            if (BuildConfig.FLAVOR == "cockpit") 4 else 3
        const val NUMBER_OF_GRID_COLUMNS_PORTRAIT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        setElementVisibility(
            true,
            true,
            true,
            false,
            true
        )

        // With the safe call, no back handler is set if the view is null.
        btn_toolbar_back?.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_feature_list

    override fun onResume() {
        super.onResume()
        viewModel.loadSettings().observeOnce(Observer {
            if (it != null) {
                updateUIOnLocaleChange(it)
            }
        })
    }

    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        super.updateUIOnLocaleChange(settings)
        // The observer removes itself after the saved instrument arrives, so locale updates do not
        // pile observers up.
        viewModel.loadSavedInstrument().observeOnce(Observer {
            if (it != null) {
                tv_toolbar_title.text = Util.getStringResourceByName(languageContext, it.name)
                // The context is set before the list because the list update rebinds the rows, and
                // binding reads this context.
                adapter?.languageContext = languageContext
                adapter?.setNewFeatureList(it.features)
            }
        })
    }

    private fun initUI() {

        // Features that have sub-features open the sub-feature list, and others open the detail
        // screen directly; both screens receive only the grid position.
        adapter = FeatureAdapter(this, emptyList()) { position, feature ->
            if (feature.subFeatures.isNotEmpty()) {
                SubFeatureListActivity.startActivity(this, position)
            } else {
                FeatureDetailActivity.startActivity(this, position)
            }
        }

        // Portrait always uses 2 columns; landscape uses 4 in the cockpit flavor and 3 otherwise.
        val numberOfColumns =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) NUMBER_OF_GRID_COLUMNS_LANDSCAPE
            else NUMBER_OF_GRID_COLUMNS_PORTRAIT

        RV_featurelist.layoutManager = GridLayoutManager(this, numberOfColumns)
        RV_featurelist.adapter = adapter
        val space = resources.getDimensionPixelSize(R.dimen.choose_instrument_spacing)
        // The same spacing is passed for all four sides of each item.
        RV_featurelist.addItemDecoration(
            RecyclerViewItemDecoration(
                space, space, space, space
            )
        )
        // This declares that the list's own size does not depend on its contents, so content
        // changes need not resize it.
        RV_featurelist.setHasFixedSize(true)
    }
}
