/*
 * Shows the onboarding welcome screen and sets its title. Pressing the start button opens
 * InstrumentSettingActivity with the EXTRA_KEY extra, so that screen can tell it was reached
 * through onboarding. It then finishes this activity.
 */
package com.ixtatia.mbtrucktraining.android.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity

class OnboardingActivity : BaseActivity() {
    companion object {
        const val EXTRA_KEY = "EXTRA_LAUNCHED_BY_ONBOARDING"
    }

    override fun getLayoutId(): Int = R.layout.activity_onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tv_toolbar_title).text =
            languageContext.getString(R.string.onboarding_welcome_title)

        setElementVisibility(
            true,
            true,
            false,
            false,
            false
        )

        findViewById<Button>(R.id.B_welcome_screen_start)?.setOnClickListener {
            val intent = Intent(this, InstrumentSettingActivity::class.java)
            // InstrumentSettingActivity checks only whether this key is present; the value is
            // simply the key string itself.
            intent.putExtra(EXTRA_KEY, EXTRA_KEY)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so Back from the instrument
            // screen does not return here.
            finish()
        }
    }
}
