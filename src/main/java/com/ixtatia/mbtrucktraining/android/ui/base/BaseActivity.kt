package com.ixtatia.mbtrucktraining.android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtatia.ldsso.LDSSO
import com.ixtatia.ldsso.LDSSONotificationReceiver
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.ui.ldsso.LDSSOHelper
import com.ixtatia.mbtrucktraining.android.ui.settings.LanguageSettingActivity
import com.ixtatia.mbtrucktraining.android.utils.LanguageContextWrapper
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager
import org.jetbrains.anko.startActivity

/**
 * Base activity class for the TSS application.
 *
 * This class serves as a parent for all activities and helps to reduce duplicate code across the
 * application.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * LDSSONotificationReceiver for this activity
     */
    private var sampleLDSSONotificationReceiver: SampleLDSSONotificationReceiver? = null

    /**
     * Language Context
     */
    protected lateinit var languageContext: Context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts as the activity itself; updateUIOnLocaleChange swaps in a context with the chosen
        // language's resources, which subclasses read strings from.
        languageContext = this
        //Enable Vector drawable support pre 21
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // getLayoutId() must contain R.id.toolbar_main before setSupportActionBar runs; the
        // toolbar buttons below are optional and skipped when absent.
        setContentView(getLayoutId())

        // Identify and set the toolbar
        setSupportActionBar(this.findViewById(R.id.toolbar_main))

        if (null != supportActionBar) {
            // Blanks the default action bar title; visible titles come from tv_toolbar_title
            // instead.
            supportActionBar?.title = ""
        }

        // The button stays disabled from creation until onResume, so it cannot be tapped before
        // the activity is in the foreground.
        this.findViewById<ImageButton>(R.id.btn_toolbar_ldsso)?.apply {
            this.setOnClickListener {
                LDSSO.showInformationAbout(
                    this@BaseActivity,
                    BuildConfig.LDSSO_APP_ID,
                    LDSSOHelper.getLdssoDisplayLanguage(this@BaseActivity),
                    languageContext.getString(R.string.ldsso_overview_title)
                )
            }
            //Disable LDSSO imageButton on toolbar until onResume
            this.isEnabled = false
        }

        this.findViewById<ImageButton>(R.id.btn_toolbar_back)?.apply {

            this.setOnClickListener {
                this@BaseActivity.onBackPressed()
            }
        }

        this.findViewById<ImageButton>(R.id.btn_toolbar_close)?.apply {

            this.setOnClickListener {
                this@BaseActivity.finish()
            }
        }

        this.findViewById<ImageButton>(R.id.btn_toolbar_settings)?.apply {

            this.setOnClickListener {
                startActivity<LanguageSettingActivity>()
            }
        }
    }

    /**
     * Re-enables the LDSSO button disabled in onCreate; this runs before super.onResume().
     */
    override fun onResume() {
        // Enable ldsso image button in toolbar on resume
        this.findViewById<ImageButton>(R.id.btn_toolbar_ldsso)?.apply {
            this.isEnabled = true
        }
        super.onResume()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every activity's resources are wrapped for the chosen language before any view is
        // inflated. newBase is asserted non-null.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase!!))
    }

    /**
     * Define the view that will be shown to the user.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Call this function with appropriate arguments to manage title, ldsso button, settings
     * button, close button, back button visibility.
     *
     *@Param showTitle true if title is to be shown in the toolbar.
     *@Param showLDSSO true if ldsso button is to be shown.
     *@Param showSettings true if settings button is to be shown.
     *@Param showCloser true if close button is to be shown.
     *@Param showBackButton true if back button is to be shown.
     */
    protected fun setElementVisibility(
        showTitle: Boolean,
        showLDSSO: Boolean,
        showSettings: Boolean,
        showCloser: Boolean,
        showBackButton: Boolean
    ) {
        // Unlike onCreate, these lookups have no null check: the layout must contain all five
        // views or this throws. The title becomes INVISIBLE so it keeps its space; the buttons
        // become GONE.
        val title = this.findViewById<TextView>(R.id.tv_toolbar_title)
        title.visibility = if (showTitle) View.VISIBLE else View.INVISIBLE

        val settingsView = this.findViewById<ImageButton>(R.id.btn_toolbar_settings)
        settingsView.visibility = if (showSettings) View.VISIBLE else View.GONE

        val ldssoView = this.findViewById<ImageButton>(R.id.btn_toolbar_ldsso)
        ldssoView.visibility = if (showLDSSO) View.VISIBLE else View.GONE

        val backButtonView = this.findViewById<ImageButton>(R.id.btn_toolbar_back)
        backButtonView.visibility = if (showBackButton) View.VISIBLE else View.GONE

        val closeView = this.findViewById<ImageButton>(R.id.btn_toolbar_close)
        closeView.visibility = if (showCloser) View.VISIBLE else View.GONE
    }


    /**
     * Empty hooks below are called from the LDSSO receiver while it is registered; subclasses
     * override the ones they need.
     */
    protected open fun onUpdateCheckCompleted(acceptanceRequired: Boolean) {
    }

    protected open fun onLegalInfoPackageListFetched(legalInfoPackageList: LegalInfoPackageList) {
    }

    protected open fun onShowLoadingScreen() {
    }

    protected open fun onHideLoadingScreen() {
    }

    /**
     * Does nothing when no preferred language is set; otherwise it reloads languageContext and
     * shows the language's flag on the settings button.
     */
    protected open fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {

        settings.preferredLanguage?.run {
            languageContext = LanguageManager.updateResources(this@BaseActivity, this.name)
            this@BaseActivity.findViewById<ImageButton>(R.id.btn_toolbar_settings)?.apply {
                setImageResource(this@run.flagResource)
            }
        }
    }

    /**
     * Creates the receiver once and registers it only when not already registered, so repeated
     * calls do not register twice.
     */
    protected fun registerNotificationReceiver() {
        if (sampleLDSSONotificationReceiver == null) {
            sampleLDSSONotificationReceiver =
                SampleLDSSONotificationReceiver(LocalBroadcastManager.getInstance(this))
        }
        sampleLDSSONotificationReceiver?.run {
            if (!this.isRegistered) {
                this.registerNotificationReceiver()
            }
        }
    }

    /**
     * Safe to call before registration or twice: it does nothing without a registered receiver.
     */
    protected fun unregisterNotificationReceiver() {
        sampleLDSSONotificationReceiver?.run {
            if (this.isRegistered) {
                this.unregisterNotificationReceiver()
            }
        }
    }

    /**
     * This class is a subclass to receive LDSSO notifications.
     */
    private inner class SampleLDSSONotificationReceiver(localBroadcastManager: LocalBroadcastManager) :
        LDSSONotificationReceiver(localBroadcastManager) {

        override fun onUpdateCheckCompleted(acceptanceRequired: Boolean) {
            this@BaseActivity.onUpdateCheckCompleted(acceptanceRequired)
        }

        override fun onLegalInfoPackageListFetched(legalInfoPackageList: LegalInfoPackageList) {
            this@BaseActivity.onLegalInfoPackageListFetched(legalInfoPackageList)
        }

        override fun onShowLoadingScreen() {
            this@BaseActivity.onShowLoadingScreen()
        }

        override fun onHideLoadingScreen() {
            this@BaseActivity.onHideLoadingScreen()
        }
    }
}
