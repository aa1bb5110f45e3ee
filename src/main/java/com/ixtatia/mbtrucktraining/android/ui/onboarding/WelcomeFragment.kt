/*
 * Supplies only the welcome-screen layout to BaseFragment and adds no behavior of its own.
 */
package com.ixtatia.mbtrucktraining.android.ui.onboarding

import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.ui.base.BaseFragment

class WelcomeFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_welcome_screen
}
