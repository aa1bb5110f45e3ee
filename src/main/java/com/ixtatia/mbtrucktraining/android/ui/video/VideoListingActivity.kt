/*
 * Shows a one-column list of videos and opens the chosen video's URL in another app. onCreate sets
 * up the list and toolbar, wires the adapter's click handler, and observes the video list from
 * SettingsViewModel for the life of the activity. onResume reads the settings once and refreshes
 * the toolbar title for the stored language. The activity also hands its Dagger injector to its
 * fragments.
 */
package com.ixtatia.mbtrucktraining.android.ui.video

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.ui.adapter.VideoListingAdapter
import com.ixtatia.mbtrucktraining.android.ui.base.BaseActivity
import com.ixtatia.mbtrucktraining.android.ui.extensions.RecyclerViewItemDecoration
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import com.ixtatia.mbtrucktraining.android.utils.observeOnce
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.activity_video_selection.*
import javax.inject.Inject

class VideoListingActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily, so viewModelFactory must be injected before onCreate reaches loadVideos.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
                .get(SettingsViewModel::class.java)
    }

    private lateinit var adapter: VideoListingAdapter

    //region Activity lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A grid with a span count of 1 lays the items out as a single column.
        RV_video_chooser.layoutManager = GridLayoutManager(this, 1)
        val spacing =
                resources.getDimensionPixelSize(R.dimen.choose_instrument_spacing)

        // The same pixel spacing is passed for all four sides, so every item gets an even gap.
        RV_video_chooser.addItemDecoration(
                RecyclerViewItemDecoration(
                        spacing,
                        spacing,
                        spacing,
                        spacing
                )
        )
        setElementVisibility(
                true,
                true,
                true,
                false,
                true
        )
        // Read through languageContext, which updateUIOnLocaleChange also uses, so both set the
        // same text.
        tv_toolbar_title.text = languageContext.getString(R.string.start_videos)
        btn_toolbar_back?.setOnClickListener { finish() }
        // Each click builds an ACTION_VIEW intent for the item's URL; if no installed app can
        // handle it, the exception is caught and nothing else happens.
        adapter = VideoListingAdapter(clickListener = {
            val intent = Uri.parse(it.url)?.let { url ->
                Intent(Intent.ACTION_VIEW, url)
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app opens the link; the list stays as it is.
            }
        })
        RV_video_chooser.adapter = adapter
        // Observed with this activity as owner, so updates stop with its lifecycle; each emission
        // replaces the adapter's whole list and redraws every item.
        settingsViewModel.loadVideos().observe(this, Observer {
            adapter.setNewVideoList(it)
            adapter.notifyDataSetChanged()
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen; a null settings value is skipped and the title stays
        // as it was set in onCreate.
        settingsViewModel.loadSettings().observeOnce(Observer {
            if (it != null) {
                updateUIOnLocaleChange(it)
            }
        })
    }
    //endregion

    //region Language related stuff
    override fun updateUIOnLocaleChange(settings: SettingsManager.SettingsBlob) {
        super.updateUIOnLocaleChange(settings)
        tv_toolbar_title.text = languageContext.getString(R.string.start_videos)
    }
    //endregion

    //region DaggerAndroidSupport~
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = androidInjector

    override fun getLayoutId(): Int {
        return R.layout.activity_video_selection
    }
    //endregion
}
