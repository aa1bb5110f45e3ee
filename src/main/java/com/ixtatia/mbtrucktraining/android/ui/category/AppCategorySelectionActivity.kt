/*
 * Lists app categories in a grid and routes a tap to the feature list, the video list or the
 * training link. The settings view model provides categories, settings, the saved instrument and
 * the training as observable data. onCreate binds the adapter and keeps observing the category
 * list. onResume loads the settings once and passes them to updateUIOnLocaleChange, which updates
 * the flag icon, the toolbar title and the adapter's language context. In flavors other than
 * COCKPIT, a dialog appears on each creation until its button stores a confirmation flag in the
 * default shared preferences.
 */
package com.ixtatia.mbtrucktraining.android.ui.category

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.constants.BuildConfigFlavorNames
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.AppCategoryType
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.ui.adapter.CategoryAdapter
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.extensions.RecyclerViewItemDecoration
import com.ixtatia.mbtrucktraining.android.ui.featurelist.FeatureListActivity
import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.Util
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import org.jetbrains.anko.intentFor

class AppCategorySelectionActivity : BaseActivity(), HasSupportFragmentInjector {

    /**
     * Filled by Dagger; supportFragmentInjector hands it out so fragments hosted here can be
     * injected.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = androidInjector

    /**
     * Used by the lazy settingsViewModel, so injection must be done before that property is first
     * read in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Preference key whose true value marks the what's-new dialog as confirmed; only showWhatsNew
     * reads or writes it.
     */
    private val KEY_WHATS_NEW = "com.ixtatia.mbtrucktraining2.android.WHATS_NEW"

    /**
     * Built on first access rather than at construction, when viewModelFactory is not yet
     * injected.
     */
    private val settingsViewModel    : SettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    /**
     * Assigned in onCreate; updateUIOnLocaleChange also uses it, which works because onResume only
     * runs after onCreate.
     */
    private lateinit var adapter     : CategoryAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_category_selection
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        showWhatsNew()
        // The column count is fixed when the activity is created: one column in portrait, two in
        // landscape.
        val columns = if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1
        findViewById<RecyclerView>(R.id.RV_category_chooser).layoutManager = GridLayoutManager(this, columns)
        val spacing = resources.getDimensionPixelSize(R.dimen.choose_instrument_spacing)
        findViewById<RecyclerView>(R.id.RV_category_chooser).addItemDecoration(RecyclerViewItemDecoration(spacing))

        settingsViewModel.loadAppCategories()

        setElementVisibility(true, true, true, false, true)

        // The safe call means a layout without a back button simply gets no listener instead of
        // failing.
        findViewById<ImageButton>(R.id.btn_toolbar_back).let {
            it?.setOnClickListener{finish()}
        }

        // The lambda receives the tapped category and switches on its type; any type other than
        // the three handled does nothing.
        adapter = CategoryAdapter(this) { selectedCategory ->

                when(selectedCategory.type){

                    AppCategoryType.FEATURES -> {

                        val intent = Intent(this, FeatureListActivity::class.java)
                        startActivity(intent)
                    }

                    AppCategoryType.LINK -> {

                        val training = settingsViewModel.loadTraining()

                        // Flavors other than COCKPIT hand the training link to an external app
                        // through ACTION_VIEW. The COCKPIT flavor opens it inside the app in
                        // WebsiteWebviewActivity.
                        if ( ! BuildConfigFlavorNames.COCKPIT.equals( BuildConfig.FLAVORNAME, ignoreCase = true )) {

                            val uri = Uri.parse(training.link)
                            val browserIntent: Intent? = if (uri != null) Intent(Intent.ACTION_VIEW, uri) else null
                            // Only ActivityNotFoundException is caught here; other exceptions from
                            // starting the activity still propagate.
                            try {
                                startActivity(browserIntent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app opens the link; the menu stays as it is.
                            }
                        }else{
                            // Builds an explicit intent and passes the link under the key that
                            // WebsiteWebviewActivity reads.
                            val intent = intentFor<WebsiteWebviewActivity>()
                            intent.putExtra(WebsiteWebviewActivity.WEBSITE_KEY, training.link)
                            startActivity(intent)
                        }
                    }

                    AppCategoryType.VIDEOS -> startActivity(intentFor<VideoListingActivity>())
                    else -> {}
                }
            }

        findViewById<RecyclerView>(R.id.RV_category_chooser).adapter = adapter

        // Each time the list emits, the adapter's list is replaced and the whole grid is redrawn.
        settingsViewModel.loadAppCategories().observe(this, Observer { categoryList ->
            adapter.setNewAppCategoryList(categoryList)
            adapter.notifyDataSetChanged()
        })
    }


    override fun onResume() {
        super.onResume()
        /*
        * Once the Settings (with language info) object is retrieved, 
        * "updateUIOnLocaleChange" call is inserted here to trigger 
        * string load for the correct language */
        settingsViewModel.loadSettings().observeOnce(Observer { blob ->
            if (blob != null) updateUIOnLocaleChange(blob)
        })

    }

    /**
     * Called from onResume with freshly loaded settings; the two one-shot observations below then
     * refresh text that depends on the chosen language.
     */
    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        super.updateUIOnLocaleChange(settings)

        // If no preferred language is set, the flag of Language.UNKNOWN is shown.
        findViewById<ImageButton>(R.id.btn_toolbar_settings).setImageResource(
            (settings.preferredLanguage ?: Language.UNKNOWN).flagResource
        )

        settingsViewModel.loadSavedInstrument().observeOnce(Observer { instrument ->
            if (instrument != null) {
                // The instrument's name is used as a string-resource name and resolved through
                // languageContext, so the title follows the selected language.
                findViewById<TextView>(R.id.tv_toolbar_title).text = Util.getStringResourceByName(languageContext, instrument.name)
            }
        })

        settingsViewModel.loadAppCategories().observeOnce(Observer { categoryList ->
            adapter.languageContext = languageContext
            adapter.setNewAppCategoryList(categoryList)
            adapter.notifyDataSetChanged()
        })
    }

    // Shows the "what's new" dialog until the user has confirmed it once
    private fun showWhatsNew() {

        // The what's-new dialog only exists for flavors other than COCKPIT.
        if ( ! BuildConfigFlavorNames.COCKPIT.equals( BuildConfig.FLAVORNAME, ignoreCase = true )) {

            // A missing key reads as false, so the dialog shows until the button handler has
            // stored true.
            val settings = PreferenceManager.getDefaultSharedPreferences(this)
            val whatsNewConfirmed = settings.getBoolean(KEY_WHATS_NEW, false)

            if (!whatsNewConfirmed) {
                // Because the dialog is not cancelable, back presses and outside taps cannot close
                // it; only the positive button dismisses it and stores the flag.
                val builder = AlertDialog.Builder(this)
                    .setTitle(resources.getText(R.string.popup_title))
                    .setMessage(SpannableString(resources.getText(R.string.popup_text)))
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.popup_button),
                        object : DialogInterface.OnClickListener {
                            // apply writes the flag asynchronously. The in-memory preference value
                            // changes at once, so later creations of the activity skip the dialog.
                            override fun onClick(dialog: DialogInterface?, which: Int) {

                                val settings = PreferenceManager.getDefaultSharedPreferences(
                                    this@AppCategorySelectionActivity
                                )
                                val editor: SharedPreferences.Editor = settings.edit()
                                editor.putBoolean(KEY_WHATS_NEW, true)
                                editor.apply()
                                dialog?.dismiss()
                            }
                        })
                val dialog: AlertDialog = builder.create()
                // The button color is set in onShow because the positive button is only available
                // once the dialog has been shown.
                dialog.setOnShowListener(object : DialogInterface.OnShowListener {
                    override fun onShow(arg: DialogInterface?) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(resources.getColor(R.color.white))
                    }
                })

                dialog.show()
            }
        }
    }
}
