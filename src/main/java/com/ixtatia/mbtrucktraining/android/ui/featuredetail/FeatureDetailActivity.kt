/*
 * Shows one feature, or one of its sub-features, as a tabbed detail screen. The launch intent
 * supplies the feature and optional sub-feature numbers. The feature loads through
 * SettingsViewModel, and its localized name becomes the toolbar title. FeatureDetailPagerAdapter
 * feeds the ViewPager and TabLayout. On every resume, settings are read once and
 * updateUIOnLocaleChange redraws the title, pager and fragments. selectedFeature is set by the
 * feature observer and read by the locale update, so it may still be null if settings arrive
 * first.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import com.google.android.material.tabs.TabLayout
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.activity_feature_detail.*
import org.jetbrains.anko.intentFor
import javax.inject.Inject

/**
 * FeatureDetailActivity
 * This activity shows details about a feature and/or sub feature of a feature.
 */
class FeatureDetailActivity : BaseActivity(), HasSupportFragmentInjector, LanguageContextProvider {
    /**
     * ViewPager keeps this many pages alive on each side of the visible one, so neighbouring tabs
     * are not rebuilt on every swipe.
     */
    private val NUMBER_OF_OFFSCREEN_FRAGMENTS = 2

    companion object {
        private const val FEATURE_NUMBER_INTENT_ID = "featureNumber"
        private const val SUB_FEATURE_NUMBER_INTENT_ID = "subFeatureName"

        /**
         * startActivity
         * @param context: Context
         * @param featureNumber: Int
         * @return void
         */
        fun startActivity(context: Context, featureNumber: Int) {
            // No sub-feature extra is put here, so onCreate reads -1 and titles the screen with
            // the whole feature's name.
            context.startActivity(context.intentFor<FeatureDetailActivity>(FEATURE_NUMBER_INTENT_ID to featureNumber))
        }
        /**
         * startActivity
         * @param context: Context
         * @param featureNumber: Int
         * @param subFeatureNumber: Int
         * @return void
         */
        fun startActivity(context: Context, featureNumber: Int, subFeatureNumber: Int) {
            context.startActivity(context.intentFor<FeatureDetailActivity>(
                    FEATURE_NUMBER_INTENT_ID to featureNumber,
                    SUB_FEATURE_NUMBER_INTENT_ID to subFeatureNumber))
        }
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the lateinit factory is first read in onCreate after injection rather than at
     * construction.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java) }

    var featureNumber = 0
    var subFeatureNumber = 0
    private var selectedFeature: Feature? = null

    override fun supportFragmentInjector() = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setElementVisibility(
                true,
                true,
                true,
                false,
                true)

        // Both extras default to -1 when absent, and -1 for subFeatureNumber means the whole
        // feature is shown.
        featureNumber = intent.getIntExtra(FEATURE_NUMBER_INTENT_ID, -1)
        subFeatureNumber = intent.getIntExtra(SUB_FEATURE_NUMBER_INTENT_ID, -1)

        viewModel.loadFeature(featureNumber).observe(this, Observer<Feature> { feature ->
            feature?.let {
                selectedFeature = it
                // With subFeatureNumber -1 the feature's own name resource is used; with 2 the
                // third entry of subFeatures supplies the name.
                if (subFeatureNumber == -1) {
                    tv_toolbar_title.text = Util.getStringResourceByName(languageContext, feature.name)
                }
                else {
                    tv_toolbar_title.text = Util.getStringResourceByName(languageContext, feature.subFeatures[subFeatureNumber].name)
                }
            }
        })

        // The adapter is set before setupWithViewPager, so the tabs are built from the adapter's
        // page titles.
        VP_feature_detail.offscreenPageLimit = NUMBER_OF_OFFSCREEN_FRAGMENTS
        VP_feature_detail.adapter = FeatureDetailPagerAdapter(languageContext, supportFragmentManager)
        TL_feature_detail.setupWithViewPager(VP_feature_detail, true)

        // This must run after setupWithViewPager, because the tab views it walks only exist once
        // tabs are created.
        changeTabsFont(TL_feature_detail)
    }

    override fun getLayoutId() = R.layout.activity_feature_detail

    /**
     * changeTabsFont
     * @param tabLayout: TabLayout
     * @return void
     * @doc Changes the font of the tabs based on a rather unknown method of rummaging around a TabLayouts children views.
     *      Currently this method changes the font to the demi font loaded from the assets.
     */
    private fun changeTabsFont(tabLayout: TabLayout) {
        // Walks TabLayout's first child, treated as the strip holding one ViewGroup per tab, then
        // each tab's children, restyling any AppCompatTextView found.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is AppCompatTextView) {
                    // The typeface is created from assets once per matching text view, not once
                    // per call.
                    val font: Typeface = Typeface.createFromAsset(assets, "fonts/daimler_cs_pro_demi.otf")
                    tabViewChild.typeface = font
                    tabViewChild.isAllCaps = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // observeOnce means each resume triggers a single locale refresh instead of keeping a
        // lasting observer.
        viewModel.loadSettings().observeOnce(Observer<SettingsManager.SettingsBlob> { settings ->
            settings?.let {
                updateUIOnLocaleChange(it)
            }
        })
    }

    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        super.updateUIOnLocaleChange(settings)
        // Uses safe calls because selectedFeature may not have loaded yet, in which case a null
        // name is passed.
        if (subFeatureNumber == -1) {
            tv_toolbar_title.text = Util.getStringResourceByName(languageContext, selectedFeature?.name)
        } else {
            tv_toolbar_title.text = Util.getStringResourceByName(languageContext, selectedFeature?.subFeatures?.get(subFeatureNumber)?.name)
        }
        //Android adaptors do not auto refresh content
        VP_feature_detail.adapter = FeatureDetailPagerAdapter(languageContext, supportFragmentManager)
        val fm = supportFragmentManager
        val fragments = fm.getFragments()
        for (fragment in fragments) {
            // Detaching and reattaching each fragment in its own transaction recreates its view,
            // so its text is redrawn for the new language.
            fm.beginTransaction().detach(fragment).attach(fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home/up button simply closes this screen.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Lets child fragments obtain the same language-specific context the activity uses for its
     * strings.
     */
    override fun provideLanguageContext() = languageContext
}
