/*
 * Hosts ChooseInstrumentFragment so the user can pick an instrument. It moves on to
 * AppCategorySelectionActivity once a choice is made, or when stored settings show onboarding is
 * already complete. It shares one SettingsViewModel with the fragment, which reports taps through
 * setSelectedInstrument. That method writes either the onboarding settings or only the instrument,
 * depending on whether OnboardingActivity's extra is present. On each resume the settings are read
 * once more to refresh the localized texts.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.category.AppCategorySelectionActivity
import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import org.jetbrains.anko.intentFor

/**
 * This class is an activity that hosts the fragment ChooseInstrumentFragment to display a selection of an instrument
 */
class InstrumentSettingActivity :
    BaseActivity(),
    Injectable,
    HasSupportFragmentInjector {

    override fun getLayoutId(): Int = R.layout.activity_settings_instrument

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    private var chooseInstrumentFragment: ChooseInstrumentFragment? = null

    /**
     * Assigned only from a non-null settings emission in onCreate; reading it before that throws.
     */
    private lateinit var currentSettings: SettingsManager.SettingsBlob

    /**
     * Supplies the dispatcher that dagger.android uses to inject fragments hosted by this
     * activity.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector


    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_toolbar_title).text =
            languageContext.getString(R.string.onboarding_title_choose)
        setElementVisibility(
            true,
            true,
            true,
            false,
            false
        )

        // The hard cast throws during startup if the layout lacks this fragment id or holds a
        // fragment of another type.
        chooseInstrumentFragment = supportFragmentManager.findFragmentById(
            R.id.fragment_chooseinstrument_settings
        ) as ChooseInstrumentFragment

        // The observer stays attached as long as the activity is started. Each non-null emission
        // with isOnboardingComplete true therefore starts AppCategorySelectionActivity again. This
        // activity is not finished and stays on the back stack.
        viewModel.loadSettings().observe(this, Observer {
            if (it != null) {
                currentSettings = it

                if (currentSettings.isOnboardingComplete) {
                    startActivity(intentFor<AppCategorySelectionActivity>())
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Each resume observes the settings once; the observer removes itself after they arrive.
        viewModel.loadSettings().observeOnce(Observer {
            if (it != null) {
                // Null emissions are skipped, so the texts keep whatever they showed before.
                updateUIOnLocaleChange(it)
            }
        })
    }

    /**
     * After the base class handles the settings, the toolbar title and the second description are
     * read again from languageContext. This way both texts match the current settings.
     */
    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        super.updateUIOnLocaleChange(settings)

        findViewById<TextView>(R.id.tv_toolbar_title).text =
            languageContext.getString(R.string.onboarding_title_choose)
        findViewById<TextView>(R.id.tv_welcome_description_2).text =
            languageContext.getString(R.string.onboarding_description_2)
    }

    /**
     * Holds the most recently tapped instrument; each tap overwrites it.
     */
    private var currentSelectedInstrument: Instrument? = null

    fun setSelectedInstrument(instrument: Instrument) {
        currentSelectedInstrument = instrument

        // An instrument without an instrumentType is still stored above, but it triggers neither a
        // settings update nor navigation.
        instrument.instrumentType?.let {
            //If opened in Onboarding mode:
            if (intent.extras != null &&
                intent.extras!!.containsKey(OnboardingActivity.EXTRA_KEY)
            ) {
                // In onboarding mode the view model gets true together with the type. Otherwise
                // only the instrument is updated.
                viewModel.updateSettingsAfterOnboarding(true, instrument.instrumentType)
            } else {
                viewModel.updateInstrument(it)
            }
            // Navigation follows in both branches. This activity is not finished, so Back returns
            // to it.
            startActivity(intentFor<AppCategorySelectionActivity>())
        }
    }
}
