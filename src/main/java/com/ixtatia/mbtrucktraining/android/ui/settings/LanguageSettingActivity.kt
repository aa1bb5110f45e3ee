/*
 * Lists every language except UNKNOWN and, when one is tapped, saves it as the preferred language
 * and closes the screen. Each settings emission from the view model is stored in settingsEntity
 * and turned into adapter rows. The rows are then rebuilt with a context localized to the
 * preferred language, so the titles and toolbar text follow that language. A tap writes the
 * language into the stored settings object, asks the view model to persist it and finishes at
 * once.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.extensions.RecyclerViewItemDecoration
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager
import javax.inject.Inject

class LanguageSettingActivity : BaseActivity(), Injectable {
    private var adapter: LanguageAdapter? = null
    private var settingsEntity: SettingsManager.SettingsBlob? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * After the first setListItems the adapter holds this same list object, so clearing it here
     * also empties the adapter's data until the refill notifies the adapter.
     */
    private val languageList: MutableList<LanguageItem> = ArrayList()

    private val viewModel: SettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(SettingsViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings_language
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setElementVisibility(true, true, false, true, false)

        initUI()

        viewModel.loadSettings().observe(this, Observer { settings ->
            if (settings != null) {
                this.settingsEntity = settings
                // This fill uses the activity context; updateUIOnLocaleChange then fills the list
                // again with the localized context, and those titles are the ones left on screen.
                fillSettingList(this, settings)
                updateUIOnLocaleChange(settings)
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister call in onStop, so the receiver is active only while the
        // screen is started.
        registerNotificationReceiver()
    }

    override fun onStop() {
        super.onStop()

        unregisterNotificationReceiver()
    }

    private fun initUI() {
        adapter = LanguageAdapter(listOf()) {

            changeLanguage(it)
            // The screen closes right after the update is requested, without waiting for its
            // callback.
            finish()
        }

        findViewById<RecyclerView>(R.id.RV_languagelist).adapter = adapter
        val spacing = resources.getDimensionPixelSize(R.dimen.choose_setting_spacing)
        findViewById<RecyclerView>(R.id.RV_languagelist).addItemDecoration(RecyclerViewItemDecoration(spacing, 0, spacing, spacing))
    }


    private fun changeLanguage(languageItem: LanguageItem) {
        // If no settings have arrived yet, settingsEntity is null, so nothing is saved and the
        // screen still closes.
        settingsEntity?.preferredLanguage = languageItem.language
        settingsEntity?.let {
            viewModel.updateSettingsEntity(it) {

            }
        }
    }

    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        // A missing preferred language falls back to UNKNOWN's name.
        languageContext = LanguageManager.updateResources(this, (settings.preferredLanguage?.name
                ?: Language.UNKNOWN.name))
        findViewById<TextView>(R.id.tv_toolbar_title).text = languageContext.getString(R.string.settings_language)

        fillSettingList(languageContext, settings)
    }

    private fun fillSettingList(context: Context, settings: SettingsManager.SettingsBlob) {
        languageList.clear()

        Language.values().forEach {
            if (it != Language.UNKNOWN) {
                // Only the entry equal to the preferred language is marked chosen; a null
                // preference leaves every row unselected.
                languageList.add(LanguageItem(context.getString(it.resource), settings.preferredLanguage == it, it))
            }
        }
        adapter?.setListItems(languageList)
    }
}
