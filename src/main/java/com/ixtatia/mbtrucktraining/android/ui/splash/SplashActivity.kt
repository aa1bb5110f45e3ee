/*
 * Shows a splash screen with an animated spinner while the LDSSO library is set up, then sends the
 * user to the next screen. onCreate initialises LDSSO with the available language packs and starts
 * the spinner. When onUpdateCheckCompleted is called, it either shows the terms of use or goes
 * straight on. Accepted terms come back through onActivityResult under TERMS_OF_USE_REQUEST_CODE
 * and join the same navigateToMainScreen path, which reads whether onboarding was shown and picks
 * the next activity.
 */
package com.ixtatia.mbtrucktraining.android.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.ixtatia.ldsso.LDSSO
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.ldsso.LDSSOHelper
import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity
import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import kotlinx.android.synthetic.main.activity_splash.*
import org.jetbrains.anko.startActivity
import javax.inject.Inject

class SplashActivity : BaseActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first use, so the injected viewModelFactory must already be set by then;
     * navigateToMainScreen is its only reader here.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(SettingsViewModel::class.java)
    }

    /**
     * Nullable because AnimatedVectorDrawableCompat.create may return null; every use goes through
     * ?. so a missing drawable just means no animation.
     */
    private var indicator: AnimatedVectorDrawableCompat? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init the LDSSO
        with(LDSSOHelper.getAvailableLanguagePacks(this)) {
            // Inside with, this is the language pack list, so the legal info paths are built from
            // those packs, while this@SplashActivity supplies the context.
            LDSSO.init(this@SplashActivity, BuildConfig.LDSSO_APP_ID, LDSSOHelper.generateLegalInfoPathPackageList(this))
        }

        indicator = AnimatedVectorDrawableCompat.create(this, R.drawable.ic_mb_loading_spinner)
        iv_splash_spinner.setImageDrawable(indicator)
        indicator?.start()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the receiver is only active while the
        // screen is visible and each registration is matched.
        registerNotificationReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the terms request moves on; any other result, including a non-OK
        // one with this request code, is passed to the base class instead.
        if (requestCode == TERMS_OF_USE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            navigateToMainScreen()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStop() {
        super.onStop()
        unregisterNotificationReceiver()
    }

    override fun onUpdateCheckCompleted(acceptanceRequired: Boolean) {
        // The spinner is stopped on both branches before the terms are shown or the next screen is
        // chosen.
        hideIndicator()
        if (acceptanceRequired) {
            with(LDSSOHelper) {
                // The request code lets onActivityResult recognise the answer; the display
                // language and every dialog text come from this app's resources.
                LDSSO.showTermsOfUse(this@SplashActivity, TERMS_OF_USE_REQUEST_CODE, BuildConfig.LDSSO_APP_ID,
                        getLdssoDisplayLanguage(this@SplashActivity), getString(R.string.ldsso_warning_title), getString(R.string.ldsso_warning_text),
                        getString(R.string.ldsso_warning_accept), getString(R.string.ldsso_accept), getString(R.string.ldsso_deny))
            }
        } else {
            navigateToMainScreen()
        }
    }

    private fun hideIndicator() {
        indicator?.stop()
        iv_splash_spinner.visibility = View.INVISIBLE
    }

    override fun onShowLoadingScreen() {
        super.onShowLoadingScreen()
        indicator?.setVisible(true, true)
    }

    override fun onHideLoadingScreen() {
        // Only the drawable's visibility changes; unlike onShowLoadingScreen, no base class call
        // is made.
        indicator?.setVisible(false, false)
    }

    private fun navigateToMainScreen() {
        with(viewModel) {
            // The value is read only once, so later changes to the stored value cannot start a
            // second activity.
            loadOnboardingShown().observeOnce(Observer {
                // Null means no settings entry exists yet: a default entry (null,
                // Language.UNKNOWN, false) is stored and onboarding starts without waiting for the
                // insert to finish.
                if (it == null) {
                    viewModel.insertSettings(SettingsManager.SettingsBlob(null, Language.UNKNOWN, false)) {
                        // No result needed; the insert only stores a default settings entry.
                    }
                    startActivity<OnboardingActivity>()
                    finish()
                } else {
                    // true leads to InstrumentSettingActivity, false to onboarding; finish() in
                    // every branch takes the splash off the back stack.
                    if (it) {
                        startActivity<InstrumentSettingActivity>()
                    } else {
                        startActivity<OnboardingActivity>()
                    }
                    finish()
                }
            })
        }
    }
}

/**
 * Shared by showTermsOfUse and onActivityResult; both places must use the same value for the
 * result to be recognised.
 */
internal const val TERMS_OF_USE_REQUEST_CODE = 2
