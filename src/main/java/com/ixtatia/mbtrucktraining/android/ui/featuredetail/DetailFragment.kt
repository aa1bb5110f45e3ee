/*
 * Shows one kind of detail content (overview, usage, trainer tip or videos) for the feature or
 * sub-feature picked in the host FeatureDetailActivity. The host must also implement
 * LanguageContextProvider, checked in onAttach. The content kind comes from the arguments in
 * onCreateView. The feature indexes come from the activity in onViewCreated, which then builds the
 * adapter, binds it to the list and observes the zipped feature and video data. Each emission runs
 * loadContent, which picks the matching list and hands it to the adapter.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.ahamed.multiviewadapter.RecyclerAdapter
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.di.utils.Injectable
import com.ixtatia.mbtrucktraining.android.model.Body
import com.ixtatia.mbtrucktraining.android.model.Content
import com.ixtatia.mbtrucktraining.android.model.Feature
import com.ixtatia.mbtrucktraining.android.model.Link
import com.ixtatia.mbtrucktraining.android.model.SubFeature
import com.ixtatia.mbtrucktraining.android.model.Videos
import com.ixtatia.mbtrucktraining.android.ui.base.BaseFragment
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.zipLiveData
import javax.inject.Inject

class DetailFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so fragments in the same host share one SettingsViewModel; first
     * access needs viewModelFactory injected and the fragment attached.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(SettingsViewModel::class.java)
    }
    /**
     * Must be set from the arguments before loadContent runs, since that method reads it
     * unconditionally.
     */
    private lateinit var detailFragmentType: DetailFragmentType
    private var contentList: List<Content> = emptyList()
    private lateinit var languageContextProvider: LanguageContextProvider
    private var featureNumber: Int = -1
    /**
     * -1 means no sub-feature, so loadContent shows the feature's own content.
     */
    private var subFeatureNumber: Int = -1
    private var contentAdapter: ContentListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (arguments != null) {
            // The bundle holds an enum ordinal, e.g. 3 selects VIDEO; a missing key reads as 0
            // (OVERVIEW) and an ordinal above 3 throws.
            detailFragmentType = DetailFragmentType.values()[(arguments!!.getInt(FRAGMENT_TYPE_BUNDLE_KEY))]
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Casting fails if the fragment is hosted by any other activity.
        featureNumber = (activity as FeatureDetailActivity).featureNumber
        subFeatureNumber = (activity as FeatureDetailActivity).subFeatureNumber
        // languageContextProvider is already set here because onAttach runs before onViewCreated.
        contentAdapter = ContentListAdapter(context!!, languageContextProvider.provideLanguageContext())
        initUI()
        // Observing with viewLifecycleOwner stops updates when the view is destroyed; every
        // emission of the feature or of the videos passes the new content to addData.
        zipLiveData(settingsViewModel.loadFeature(featureNumber), settingsViewModel.loadVideos()).observe(viewLifecycleOwner, Observer { (feature, _) ->
            contentList = loadContent(feature)
            // The whole recomputed list is passed on each emission.
            contentAdapter!!.addData(contentList)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.languageContextProvider = context as LanguageContextProvider
        } catch (e: ClassCastException) {
            throw ClassCastException("DetailFragment needs a LanguageContextProvider to function properly during language change.")
        }

    }

    private fun initUI() {
        // Lets several expandable items stay open at the same time.
        contentAdapter?.setExpandableMode(RecyclerAdapter.EXPANDABLE_MODE_MULTIPLE)
        // requireView works here because initUI is called only from onViewCreated; the layout must
        // contain RV_content.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.RV_content)
        recyclerView.adapter = contentAdapter
    }

    /**
     * A null feature yields an empty list; otherwise the sub-feature's lists are used when one is
     * selected, else the feature's.
     */
    private fun loadContent(feature: Feature?): List<Content> {
        if (feature != null) {
            if (subFeatureNumber != -1) {
                // An index outside subFeatures throws here.
                val subFeature: SubFeature = feature.subFeatures[subFeatureNumber]
                when (detailFragmentType) {
                    DetailFragmentType.OVERVIEW -> return subFeature.overviewContents
                    DetailFragmentType.USAGE -> return subFeature.usageContents
                    DetailFragmentType.TRAINER_TIP -> return subFeature.trainertipContents
                    DetailFragmentType.VIDEO -> {
                        val videoList = java.util.ArrayList<Content>()
                        // The ViewModel's current value is read; if videos have not loaded yet,
                        // this yields the placeholder entries until they arrive.
                        settingsViewModel.loadVideos().value?.let {
                            for (videoSelection in it) {
                                // A video is kept only when its feature field equals the
                                // sub-feature's reference, so a sub-feature and its parent show
                                // different videos.
                                if (subFeature.reference == videoSelection.feature)
                                    videoList.add(Videos(videoSelection.name, videoSelection.imageName, videoSelection.url, videoSelection.duration))
                            }
                        }
                        // With no matching video, a Body and a Link built from string keys are
                        // shown instead.
                        if (videoList.isEmpty()) {
                            videoList.add(Body("instruments_features_no_video_text"))
                            videoList.add(Link("instruments_features_no_video_link"))
                        }
                        return videoList
                    }
                }
            } else {
                when (detailFragmentType) {
                    DetailFragmentType.OVERVIEW -> return feature.overviewContents
                    DetailFragmentType.USAGE -> return feature.usageContents
                    DetailFragmentType.TRAINER_TIP -> return feature.trainertipContents
                    DetailFragmentType.VIDEO -> {
                        val videoList = java.util.ArrayList<Content>()
                        // Same filtering as the sub-feature branch, matched against the feature's
                        // own reference.
                        settingsViewModel.loadVideos().value?.let {
                            for (videoSelection in it) {
                                if (feature.reference == videoSelection.feature)
                                    videoList.add(Videos(videoSelection.name, videoSelection.imageName, videoSelection.url, videoSelection.duration))
                            }
                        }
                        if (videoList.isEmpty()) {
                            videoList.add(Body("instruments_features_no_video_text"))
                            videoList.add(Link("instruments_features_no_video_link"))
                        }
                        return videoList
                    }
                }
            }
        }
        // Reached only when feature is null.
        return emptyList()
    }

    /**
     * Layout for this fragment; it must include RV_content for initUI.
     */
    override fun getLayoutId() = R.layout.fragment_feature_detail

    companion object {

        /**
         * Bundle key under which the DetailFragmentType ordinal is stored.
         */
        const val FRAGMENT_TYPE_BUNDLE_KEY = "type"

        /**
         * The returned fragment has no arguments, so the caller must add the type under
         * FRAGMENT_TYPE_BUNDLE_KEY.
         */
        fun newInstance(): DetailFragment {
            return DetailFragment()
        }
    }
}
