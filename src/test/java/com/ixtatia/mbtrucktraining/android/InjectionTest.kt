/*
 * Builds FeatureDetailActivity straight with Robolectric, without AppDriver's screen stack, and
 * checks its dependency injection. The activity's factory must create a SettingsViewModel with a
 * repository, every DetailFragment's factory must create one too, and the factory must throw
 * IllegalArgumentException for a ViewModel class it has no binding for.
 */
package com.ixtatia.mbtrucktraining.android

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.DetailFragment
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InjectionTest {

    @Test
    fun featureDetailAndItsFragmentsAreInjectedThroughTheAppComponent() {
        val app = RuntimeEnvironment.getApplication()
        // Providers and onboarding settings come first, as the activity reads them while it is set
        // up.
        AppDriver.createProviders()
        SettingsManager(app).updateSettingsAfterOnboarding(true, InstrumentType.CLASSIC)
        val intent = Intent(app, FeatureDetailActivity::class.java).putExtra("featureNumber", 0)
        val activity = Robolectric.buildActivity(FeatureDetailActivity::class.java, intent).setup().get()
        // Idling lets posted work attach the detail fragments before they are listed.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.viewModelFactory.create(SettingsViewModel::class.java).repository)
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>()
        assertTrue(fragments.isNotEmpty())
        fragments.forEach { assertNotNull(it.viewModelFactory.create(SettingsViewModel::class.java)) }
    }

    @Test(expected = IllegalArgumentException::class)
    fun theFactoryRefusesAViewModelItHasNoBindingFor() {
        // No extras or settings are needed; only the factory's refusal is checked.
        val activity = Robolectric.buildActivity(FeatureDetailActivity::class.java).setup().get()
        activity.viewModelFactory.create(OtherViewModel::class.java)
    }

    /**
     * Declared only here, so no binding for it can exist.
     */
    class OtherViewModel : ViewModel()
}
