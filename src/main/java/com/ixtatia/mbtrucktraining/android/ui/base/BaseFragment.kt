package com.ixtatia.mbtrucktraining.android.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.ixtatia.tss.acc.styleguide.StyleguideContextWrapper

/**
 * Base [Fragment] class for this application.
 *
 * To be extended by all fragments in application to reduce duplicate code
 */
abstract class BaseFragment : Fragment() {

    private val TAG = this::class.java.name

    /**
     * defines the UI to be shown to the user.
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Inflated without attaching to container; the fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //for Vector drawable support pre21
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The root of getLayoutId() must be a ViewGroup, or this cast throws.
        return inflater.inflate(getLayoutId(), container, false) as ViewGroup
    }

    override fun onAttach(context: Context) {
        // The framework keeps the host context for the fragment; its views get the styleguide
        // inflation from the host, whose base context LanguageContextWrapper wraps with ViewPump.
        super.onAttach(StyleguideContextWrapper.wrap(context))
    }
}
