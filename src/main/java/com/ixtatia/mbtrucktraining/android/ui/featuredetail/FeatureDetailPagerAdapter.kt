package com.ixtatia.mbtrucktraining.android.ui.featuredetail

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.constants.BuildConfigFlavorNames

/**
 * FeatureDetailPagerAdapter
 * @param context: Context
 * @param fm: FragmentManager
 */
class FeatureDetailPagerAdapter(val context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * tabTypes
     * @doc Designed to maintain the tabtypes and order thereof.
     */
    private val tabTypes = mutableListOf<Pair<Int, Int>>(
            Pair(DetailFragmentType.OVERVIEW.ordinal, R.string.feature_detail_overview),
            Pair(DetailFragmentType.USAGE.ordinal, R.string.feature_detail_usage),
            Pair(DetailFragmentType.TRAINER_TIP.ordinal, R.string.feature_detail_trainer_tip))

    /**
     * The video tab is added last, so with it there are four tabs and without it three, and its
     * position stays after the trainer tip.
     */
    init {
        // No video tab in the COCKPIT flavor
        if (!BuildConfig.FLAVORNAME.equals(BuildConfigFlavorNames.COCKPIT, ignoreCase = true)) {
            tabTypes.add(Pair(DetailFragmentType.VIDEO.ordinal, R.string.feature_detail_videos))
        }
    }

    /**
     * getItem
     * @param position: Int
     * @return Fragment
     */
    override fun getItem(position: Int): Fragment {
        return when {
            // An out-of-range position yields an empty Fragment instead of throwing.
            position < 0 || position >= tabTypes.size -> Fragment()
            else -> createDetailFragment(tabTypes[position].first)
        }
    }

    /**
     * getCount
     * @return Int
     */
    override fun getCount(): Int {
        return tabTypes.size
    }

    /**
     * getPageTitle
     * @doc Returns the Page Tab title from the context's resources.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when {
            // An out-of-range position shows the unknown-text string with the position filled in,
            // instead of throwing.
            position < 0 || position >= tabTypes.size -> context.resources.getString(R.string.unknown_text, position.toString())
            else -> context.resources.getText(tabTypes[position].second)
        }
    }

    /**
     * createDetailFragment
     * @param type: Int
     * @return DetailFragment
     */
    private fun createDetailFragment(type: Int): DetailFragment {
        val args = Bundle()
        // The detail fragment reads its tab kind from the "type" argument, holding the
        // DetailFragmentType ordinal, so reordering that enum changes what each tab shows.
        args.putInt(DetailFragment.FRAGMENT_TYPE_BUNDLE_KEY, type)
        val fragment = DetailFragment.newInstance()
        fragment.arguments = args
        return fragment
    }
}
