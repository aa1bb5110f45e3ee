/*
 * Drives the app's screens under Robolectric through AppDriver and checks what they show, what
 * they store and which intents they start. Each test stores settings as onboarding would, opens a
 * first screen, taps a view and then opens the intent that tap started with open(next(screen)), so
 * a click must come before next or next throws. The top-level helpers are shared by other tests of
 * the package: settle runs the main looper and closes finished screens, waitFor polls background
 * results, and texts and row read what lists show.
 */
package com.ixtatia.mbtrucktraining.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager.Companion.KEY_COCKPIT_PREFERENCE
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager.Companion.KEY_LANGUAGE_PREFERENCE
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager.Companion.KEY_ONBOARDING_COMPLETE
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.ui.category.AppCategorySelectionActivity
import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity
import com.ixtatia.mbtrucktraining.android.ui.featurelist.FeatureListActivity
import com.ixtatia.mbtrucktraining.android.ui.featurelist.SubFeatureListActivity
import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity
import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity
import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity
import com.ixtatia.mbtrucktraining.android.ui.viewmodel.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main looper on, so posted values, layouts and animations land, and closes finished screens. */
internal fun settle() {
    // Four steps of 250 ms move the looper clock one second in all, so delayed posts and the posts
    // they make in turn also run before closeFinished restores the screen below any finished one.
    repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
    AppDriver.closeFinished()
}

/** Waits for what the view model does on background threads. */
internal fun waitFor(what: String, done: () -> Boolean) {
    // Deadline of ten seconds; check then throws an IllegalStateException naming what was awaited.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
        // Without settle, results that background work posts to the main looper would never be
        // delivered and done() could stay false.
        settle()
    }
}

/**
 * The tests read the settings keys, such as KEY_COCKPIT_PREFERENCE, from the app's default shared
 * preferences.
 */
internal fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

/**
 * Depth-first, in child order; unlike AppDriver.describe it keeps hidden and blank texts, and it
 * never looks inside a TextView.
 */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Settles first so the adapter has bound its rows; the !! throws if the position has no bound
 * holder, for example when it lies off screen.
 */
internal fun RecyclerView.row(position: Int): View = settle().let { findViewHolderForAdapterPosition(position)!!.itemView }

internal fun open(intent: Intent): Activity = AppDriver.open(intent).also { settle() }

/**
 * nextStartedActivity removes the intent from the shadow, so a second call returns the following
 * started intent or null.
 */
internal fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity!!

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Providers must exist before screens or SettingsManager run, since AppDriver.open alone
     * creates them only when a screen is opened.
     */
    @Before
    fun startApp() = AppDriver.createProviders()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(type: Class<T>): T = open(Intent(app, type)) as T

    /**
     * Stores the settings that the first test shows onboarding storing, so screens that check
     * onboarding go on to the menu.
     */
    private fun onboarded(type: InstrumentType) = SettingsManager(app).updateSettingsAfterOnboarding(true, type)

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun Activity.title() = findViewById<TextView>(R.id.tv_toolbar_title).text.toString()

    @Test
    fun firstLaunchStoresInstrumentAndShowsWhatsNewUntilConfirmed() {
        val onboarding = start(OnboardingActivity::class.java)
        onboarding.findViewById<View>(R.id.B_welcome_screen_start).performClick()
        // AppDriver.open destroys the onboarding screen here, because it called finish() when it
        // started the next one.
        val choose = open(next(onboarding))
        assertTrue(onboarding.isFinishing)
        assertEquals(listOf("Classic cockpit", "Multimedia cockpit"), texts(choose.list(R.id.RV_instruments)))

        choose.list(R.id.RV_instruments).row(0).performClick()
        // The choice is stored on a background thread, as the enum's name; the prefs are polled
        // until it lands.
        waitFor("the stored instrument") { prefs().getString(KEY_COCKPIT_PREFERENCE, null) == "CLASSIC" }
        assertTrue(prefs().getBoolean(KEY_ONBOARDING_COMPLETE, false))
        val menu = open(next(choose))
        assertEquals(listOf("Functions", "Training videos", "Online training"), texts(menu.list(R.id.RV_category_chooser)))
        // The dialog the menu shows first is the what's-new dialog.
        val whatsNew = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(whatsNew.isShowing)
        whatsNew.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(whatsNew.isShowing)

        // Opening the menu again must show no new dialog once the first was confirmed.
        open(Intent(menu, AppCategorySelectionActivity::class.java))
        assertSame(whatsNew, ShadowDialog.getLatestDialog())
    }

    @Test
    fun returningLaunchForwardsToMenuTitledWithStoredInstrument() {
        onboarded(InstrumentType.MULTIMEDIA)
        // With onboarding stored, the instrument screen starts the menu without a tap, so next
        // finds an intent at once.
        val menu = open(next(start(InstrumentSettingActivity::class.java)))
        assertTrue(menu is AppCategorySelectionActivity)
        assertEquals("Multimedia cockpit", menu.title())
    }

    @Test
    fun changedInstrumentChangesFeatureList() {
        onboarded(InstrumentType.CLASSIC)
        val choose = start(InstrumentSettingActivity::class.java)
        val menu = open(next(choose))
        // The back button finishes the menu; the settle in row() below then closes it and resumes
        // the instrument screen.
        menu.findViewById<View>(R.id.btn_toolbar_back).performClick()
        assertTrue(menu.isFinishing)

        // Row 1 is the multimedia cockpit, as the first test's list order shows.
        choose.list(R.id.RV_instruments).row(1).performClick()
        waitFor("the new instrument") { prefs().getString(KEY_COCKPIT_PREFERENCE, null) == "MULTIMEDIA" }
        val newMenu = open(next(choose))
        newMenu.list(R.id.RV_category_chooser).row(0).performClick()
        val features = open(next(newMenu))
        assertTrue(features is FeatureListActivity)
        assertEquals("Multimedia cockpit", features.title())
        assertEquals(listOf("Navigation"), texts(features.list(R.id.RV_featurelist)))
    }

    @Test
    fun browsingOpensSubFeaturesAndDetailTabsWithExpandableList() {
        onboarded(InstrumentType.CLASSIC)
        val features = start(FeatureListActivity::class.java)
        assertEquals(listOf("Cruise control", "Lane keeping assist"), texts(features.list(R.id.RV_featurelist)))
        // Row 1, lane keeping assist, has sub-features, while row 0, cruise control, opens its
        // detail directly.
        features.list(R.id.RV_featurelist).row(1).performClick()
        val subFeatures = open(next(features))
        assertEquals(listOf("Lane departure warning", "Active lane keeping"), texts(subFeatures.list(R.id.RV_subfeaturelist)))
        subFeatures.list(R.id.RV_subfeaturelist).row(0).performClick()
        val subDetail = open(next(subFeatures))
        assertEquals("Lane departure warning", subDetail.title())
        assertTrue(texts(subDetail.window.decorView).contains("The truck warns you when it leaves its lane."))

        // The feature list is covered here, but its rows still start activities that
        // next(features) returns.
        features.list(R.id.RV_featurelist).row(0).performClick()
        val detail = open(next(features))
        val tabs = detail.findViewById<TabLayout>(R.id.TL_feature_detail)
        assertEquals(listOf("Overview", "Usage", "Trainer tip", "Videos"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Keeping a set speed",
            "Use the lever on the steering column.", "Switch cruise control off in heavy traffic.")))

        // Read anew each time, since the expanded state may rebuild the view.
        val expandContainer = { detail.findViewById<View>(R.id.CL_expand_container) }
        assertEquals(View.GONE, expandContainer().visibility)
        detail.findViewById<View>(R.id.CL_header_container).performClick()
        settle()
        assertEquals(View.VISIBLE, expandContainer().visibility)
        assertEquals(listOf("Reach the desired speed.", "Push the lever up to store it."), texts(expandContainer()))
        detail.findViewById<View>(R.id.CL_header_container).performClick()
        settle()
        assertEquals(View.GONE, expandContainer().visibility)
    }

    @Test
    fun returningToAScreenLeavesItsObserversAsTheyWere() {
        onboarded(InstrumentType.CLASSIC)
        val menu = start(AppCategorySelectionActivity::class.java)
        // Each screen is opened on top, then another screen is opened over it and closed twice.
        for (screen in sequence { yield(menu); yield(start(FeatureListActivity::class.java))
            // SubFeatureListActivity.startActivity only starts an intent from the menu;
            // open(next(menu)) then opens it.
            yield(SubFeatureListActivity.startActivity(menu, 1).let { open(next(menu)) })
            yield(FeatureDetailActivity.startActivity(menu, 0).let { open(next(menu)) }) }) {
            val observers = { ((screen as LifecycleOwner).lifecycle as LifecycleRegistry).observerCount }
            // finish() then settle lets closeFinished destroy the video list and restart and
            // resume the screen under it.
            open(Intent(screen, VideoListingActivity::class.java)).finish()
            settle()
            val afterOneReturn = observers()
            open(Intent(screen, VideoListingActivity::class.java)).finish()
            settle()
            // Counts after the first and the second return must match, so each return leaves the
            // observer count unchanged.
            assertEquals(screen.javaClass.simpleName, afterOneReturn, observers())
        }
    }

    /** Opens the detail of a feature (or of its sub-feature) on its video tab. */
    private fun videoTab(from: Activity, feature: Int, subFeature: Int = -1): Activity {
        // A subFeature of -1 opens the feature itself.
        if (subFeature == -1) FeatureDetailActivity.startActivity(from, feature)
        else FeatureDetailActivity.startActivity(from, feature, subFeature)
        val detail = open(next(from))
        // Page 3 is the fourth tab, Videos.
        detail.findViewById<ViewPager>(R.id.VP_feature_detail).currentItem = 3
        settle()
        return detail
    }

    /** Taps the row that shows [text]. */
    private fun Activity.click(text: String) {
        // The !! throws when no TextView has exactly this text; the loop climbs to the nearest
        // ancestor with a click listener.
        var view: View = findTextView(window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Returns the first exact match in depth-first order.
     */
    private fun findTextView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findTextView(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    @Test
    fun videosOpenTheirUrlAndDetailShowsFeatureVideosOrLinkToList() {
        onboarded(InstrumentType.CLASSIC)
        val menu = start(AppCategorySelectionActivity::class.java)
        menu.list(R.id.RV_category_chooser).row(1).performClick()
        val videos = open(next(menu))
        assertEquals("Videos", videos.title())
        assertEquals(listOf("Using cruise control (2:10)", "Planning a route (1:45)"), texts(videos.list(R.id.RV_video_chooser)))
        videos.list(R.id.RV_video_chooser).row(0).performClick()
        // peek leaves the intent in place, so next below still returns it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(videos).peekNextStartedActivity().action)
        assertEquals("https://videos.example.com/en/cruise_control.mp4", next(videos).dataString)

        val detail = videoTab(menu, 0)
        detail.click("Using cruise control (2:10)")
        assertEquals("https://videos.example.com/en/cruise_control.mp4", next(detail).dataString)

        // Feature 1, sub-feature 0 has no video, so the tab shows a message and a link to the
        // whole list.
        val noVideo = videoTab(menu, 1, 0)
        assertTrue(texts(noVideo.window.decorView).contains("There is no video for this function yet."))
        noVideo.click("Show all videos")
        assertEquals(VideoListingActivity::class.java.name, next(noVideo).component!!.className)

        // Now starting an intent that no activity resolves throws; the taps below must not throw
        // and the training row must start nothing.
        shadowOf(app).checkActivities(true) // no installed app opens the links
        videos.list(R.id.RV_video_chooser).row(0).performClick()
        detail.click("Using cruise control (2:10)")
        menu.list(R.id.RV_category_chooser).row(2).performClick()
        assertTrue(shadowOf(menu).nextStartedActivity == null)
    }

    @Test
    fun videoTabShowsVideosThatArriveAfterIt() {
        onboarded(InstrumentType.CLASSIC)
        val detail = videoTab(start(AppCategorySelectionActivity::class.java), 0) as FeatureDetailActivity
        assertTrue(texts(detail.window.decorView).contains("Using cruise control (2:10)"))
        // The language is changed through the detail screen's own view model, while the tab stays
        // open.
        ViewModelProviders.of(detail, detail.viewModelFactory)[SettingsViewModel::class.java]
            .updateSettingsEntity(SettingsManager(app).getSettings().value!!.apply { preferredLanguage = Language.DE }) {}
        // The tab must show the German video without being reopened.
        waitFor("the German video on the tab") { texts(detail.window.decorView).contains("Tempomat benutzen (2:10)") }
    }

    @Test
    fun trainingCategoryOpensTrainingLink() {
        onboarded(InstrumentType.CLASSIC)
        val menu = start(AppCategorySelectionActivity::class.java)
        menu.list(R.id.RV_category_chooser).row(2).performClick()
        val link = next(menu)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://training.example.com/en", link.dataString)
    }

    @Test
    fun choosingGermanShowsGermanFlagStringsVideosAndTraining() {
        onboarded(InstrumentType.CLASSIC)
        val menu = start(AppCategorySelectionActivity::class.java)
        menu.findViewById<View>(R.id.btn_toolbar_settings).performClick()
        val languages = open(next(menu))
        assertEquals("Language", languages.title())
        val list = languages.list(R.id.RV_languagelist)
        // The list holds one row fewer than there are Language values.
        assertEquals(Language.values().size - 1, list.adapter!!.itemCount)
        // Row index equals the language's ordinal; a row shows the native and the English name.
        assertEquals(listOf("Deutsch", "German"), texts(list.row(Language.DE.ordinal)))
        list.row(Language.DE.ordinal).performClick()
        assertTrue(languages.isFinishing)
        // The German videos are polled through the menu's view model because the change is stored
        // in the background.
        val videos = ViewModelProviders.of(menu, (menu as AppCategorySelectionActivity).viewModelFactory)[SettingsViewModel::class.java].loadVideos()
        waitFor("the German content") { videos.value?.firstOrNull()?.name == "Tempomat benutzen" }
        assertEquals("DE", prefs().getString(KEY_LANGUAGE_PREFERENCE, null))

        // A fresh menu reads the new language for its strings, flag and links.
        val german = start(AppCategorySelectionActivity::class.java)
        assertEquals("Klassisches Cockpit", german.title())
        assertEquals(R.drawable.ic_german,
            shadowOf(german.findViewById<ImageButton>(R.id.btn_toolbar_settings).drawable).createdFromResId)
        assertEquals(listOf("Funktionen", "Schulungsvideos", "Online-Training"), texts(german.list(R.id.RV_category_chooser)))
        german.list(R.id.RV_category_chooser).row(2).performClick()
        assertEquals("https://training.example.com/de", next(german).dataString)
        german.list(R.id.RV_category_chooser).row(1).performClick()
        assertEquals(listOf("Tempomat benutzen (2:10)", "Route planen (1:45)"), texts(open(next(german)).list(R.id.RV_video_chooser)))
    }
}
