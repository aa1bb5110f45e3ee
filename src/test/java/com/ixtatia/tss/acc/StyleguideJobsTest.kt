/*
 * Drives the styleguide and permission libraries through their controls as a caller would, inside
 * a started HostActivity. The top-level helpers do the platform's part: they build attribute sets,
 * advance the main looper, draw frames so animated vectors run, read the resource a drawable came
 * from, and answer the system permission screen by replaying its result intent. Each test creates
 * controls from attributes, attaches them where layout or animation needs it, calls their public
 * methods in order, and checks child views found by id. Every DaiperLib request shows an
 * InformationDialog before the system screen is started.
 */
package com.ixtatia.tss.acc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ixtatia.tss.acc.daiperlib.DaiperLib
import com.ixtatia.tss.acc.daiperlib.base.BasePermissionActivity
import com.ixtatia.tss.acc.daiperlib.model.PermissionRequest
import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.permission.PermissionButton
import com.ixtatia.tss.acc.styleguide.swipeview.ClickablePageIndicator
import com.ixtatia.tss.acc.styleguide.swipeview.InfiniteViewPager
import com.ixtatia.tss.acc.styleguide.swipeview.InfiniteViewPagerAdapter
import com.ixtatia.tss.acc.styleguide.utils.MbAnimationUtils
import com.ixtatia.tss.acc.styleguide.utils.SplashScreenUtils
import com.ixtatia.tss.acc.styleguide.view.BorderedEditText
import com.ixtatia.tss.acc.styleguide.view.DropDown
import com.ixtatia.tss.acc.styleguide.view.InformationDialog
import com.ixtatia.tss.acc.styleguide.view.LightBorderedEditText
import com.ixtatia.tss.acc.styleguide.view.LinkButton
import com.ixtatia.tss.acc.styleguide.view.LoadingFeedbackButton
import com.ixtatia.tss.acc.styleguide.view.OscillationInterpolator
import com.ixtatia.tss.acc.styleguide.view.PageIndicatorView
import com.ixtatia.tss.acc.styleguide.view.PrimaryButton
import com.ixtatia.tss.acc.styleguide.view.SecondaryButton
import com.ixtatia.tss.acc.styleguide.view.SelectionFeedbackButton
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The caller's activity: the library leaves its BasePermissionActivity subclass to callers. */
class HostActivity : BasePermissionActivity()

/**
 * `setup()` creates, starts and resumes the activity. That gives the controls a live context and
 * gives dialogs a window to show in.
 */
fun host(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

/** The attributes a layout would give the control. */
fun attrs(vararg values: Pair<Int, String>): AttributeSet =
    Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()

/** Lets time pass on the main looper; Robolectric runs a started animation to its end within it. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Draws a frame of the view, as a device does; an animated vector runs only once it is drawn. */
fun drawFrame(vararg views: View) =
    views.forEach { it.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))) }

/**
 * Drawables are compared by the resource id they were created from, so a test can name the
 * expected drawable directly.
 */
fun resOf(drawable: Drawable?) = shadowOf(drawable).createdFromResId

fun PrimaryButton.icon(): ImageView = findViewById(R.id.mbPrimaryButtonIV)

fun PrimaryButton.label(): TextView = findViewById(R.id.mbPrimaryButtonTV)

/** Which of the button's loading drawables its icon shows. */
fun PrimaryButton.showing(): String? = listOf("startDrawable", "middleDrawable", "finishedDrawable", "failedDrawable")
    .firstOrNull { PrimaryButton::class.java.getDeclaredField(it).apply { isAccessible = true }.get(this) === icon().drawable }

/**
 * The caller picks the view type through the type argument, and the cast is not checked here.
 */
fun <T : View> ViewGroup.child(id: Int): T = findViewById(id)

/**
 * Every request gets the body "Needed for <title>" and the fixed hint text. The dialog assertions
 * read these back to see which request is showing.
 */
fun request(permission: String, title: String) = PermissionRequest(permission, title, "Needed for $title", "Change it in the settings")

/** The custom dialog now showing, after the main looper has run. */
fun dialog(): InformationDialog { idle(); return ShadowDialog.getLatestDialog() as InformationDialog }

/**
 * The `!!` makes a missing view fail at this point instead of producing a null text.
 */
fun InformationDialog.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

fun InformationDialog.click(id: Int) = findViewById<Button>(id)!!.performClick()

/** Answers the system's permission screen as the user would; its result returns as on a device. */
fun HostActivity.answerSystem(grant: Boolean) {
    // Takes the screen the library started for a result, which is the system permission screen,
    // off the queue. The next answer then sees the next request.
    val asked = shadowOf(this).nextStartedActivityForResult.intent
    val names = asked.getStringArrayExtra(PERMISSION_NAMES)!!
    // The grant is made at the application level first, so later permission checks agree with the
    // result being returned.
    if (grant) shadowOf(application).grantPermissions(*names)
    // The result mirrors the platform's: RESULT_OK, the requested names, and one result per name,
    // all granted or all denied.
    shadowOf(this).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names).putExtra(
        "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
        IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
}

/**
 * The extra under which the platform's permission request carries the names being asked for.
 */
const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"

/**
 * Each page is a TextView showing its item, so a test can read which item a pager position maps
 * to.
 */
class Pages(items: List<Any>) : InfiniteViewPagerAdapter(items) {
    override fun createPage(context: Context, container: ViewGroup, position: Int): View =
        TextView(context).apply { text = itemList[position].toString() }
}

/** The jobs of the styleguide and permission libraries, each through the controls as a caller uses them. */
@RunWith(RobolectricTestRunner::class)
class StyleguideJobsTest {

    @Test
    fun buttonsShowTextAndIconAndRunLoadingAndFeedbackStates() {
        val a = host()
        // The icon is given as a drawable reference string, just as a layout attribute would give
        // it.
        val save = PrimaryButton(a, attrs(android.R.attr.text to "Save", R.attr.icon to "@drawable/ic_checkmark"))
        val back = SecondaryButton(a, attrs(android.R.attr.text to "Back"))
        // With `iconEnabled` false, the link button hides its icon (GONE) and uses a transparent
        // color background.
        val more = LinkButton(a, attrs(android.R.attr.text to "More", R.attr.iconEnabled to "false"))
        assertEquals("Save", save.text)
        assertEquals(R.drawable.ic_checkmark, resOf(save.icon().drawable))
        // Without an icon attribute, the secondary button falls back to its arrow drawable.
        assertEquals(R.drawable.mb_secondarybutton_arrow, resOf(back.icon().drawable))
        assertEquals("More", more.text)
        assertEquals(View.GONE, more.icon().visibility)
        assertEquals(Color.TRANSPARENT, (more.background as ColorDrawable).color)

        val pick = SelectionFeedbackButton(a, attrs(android.R.attr.text to "Pick"))
        val send = LoadingFeedbackButton(a, attrs(android.R.attr.text to "Send"))
        // The buttons are attached to the activity, and the 100 ms idle lets the layout pass run.
        // The label-width checks below depend on the widths it sets.
        a.setContentView(LinearLayout(a).apply {
            orientation = LinearLayout.VERTICAL
            listOf(save, back, pick, send).forEach { addView(it) }
        })
        idle(100)

        // Both icons are drawn before the looper runs, because an animated vector only starts once
        // it is drawn.
        save.startLoadingAnimation()
        back.startLoadingAnimation()
        drawFrame(save.icon(), back.icon())
        idle()
        assertEquals("middleDrawable", save.showing())
        // While loading, the label is collapsed to zero width so that only the icon shows.
        assertEquals(0, save.label().layoutParams.width)
        // true leads to the finished drawable and false to the failed one. Two rounds of draw and
        // idle let each icon move on from the middle drawable.
        save.finishLoadingAnimation(true)
        back.finishLoadingAnimation(false)
        repeat(2) { drawFrame(save.icon(), back.icon()); idle() }
        assertEquals("finishedDrawable", save.showing())
        assertEquals("failedDrawable", back.showing())
        // After 3000 ms both labels have regained a width, so the button returns to its normal
        // look after success and after failure.
        idle(3000)
        assertTrue(save.label().layoutParams.width > 0)
        assertTrue(back.label().layoutParams.width > 0)

        // Robolectric runs a started animation to its end in one idle; the frames in between are watched here.
        var checked = false
        // This listener runs before every frame. It records whether, in any single frame, the
        // checkmark is fully opaque while the pressed background is full height. Once seen, the
        // flag stays true, and returning true lets the frame draw.
        pick.viewTreeObserver.addOnPreDrawListener {
            checked = checked || pick.ivCheckmark!!.alpha == 1f && pick.flBackgroundPressed!!.height == pick.flBackground!!.height
            true
        }
        assertEquals("Pick", pick.tvText!!.text.toString())
        // The starting y is kept so the test can check that the checkmark returns to its place
        // once the animation ends.
        val checkmarkY = pick.ivCheckmark!!.y
        var picked = false
        pick.startAnimation { picked = true }
        idle()
        assertTrue(checked && picked)
        assertEquals(1f, pick.tvText!!.alpha)
        // The end position is compared with a 0.01 tolerance because it is a float produced by an
        // animation.
        assertEquals(checkmarkY, pick.ivCheckmark!!.y, 0.01f)

        val sentCheckmarkY = send.ivCheckmark!!.y
        var sent = false
        // `loadingSuccessful()` is called before the looper runs, so the start and the success are
        // played in a single idle. After that idle, the callback has run, the loading view is gone
        // and the checkmark is back at its original y.
        send.startAnimation { sent = true }
        send.loadingSuccessful()
        idle()
        assertTrue(sent)
        assertEquals(View.GONE, send.flLoadingView!!.visibility)
        assertEquals(R.drawable.ic_checkmark, resOf(send.ivCheckmark!!.drawable))
        assertEquals(sentCheckmarkY, send.ivCheckmark!!.y, 0.01f)
    }

    /**
     * One loop checks both field variants. The light variant's drawables are the same names with a
     * "_light" suffix, looked up by name.
     */
    @Test
    fun borderedEditTextsShowTheirPartsAndTheErrorState() {
        val a = host()
        val set = attrs(R.attr.title to "Name", android.R.attr.text to "Anna", R.attr.description to "Shown to others")
        for ((field, light) in listOf(BorderedEditText(a, set) to "", LightBorderedEditText(a, set) to "_light")) {
            fun border(name: String) = a.resources.getIdentifier(name + light, "drawable", a.packageName)
            val edit = field.child<EditText>(R.id.etBorderedEditTextText)
            val error = field.child<TextView>(R.id.tvBorderedEditTextError)
            assertEquals("Name", field.child<TextView>(R.id.tvBorderedEditTextTitle).text.toString())
            assertEquals("Anna", edit.text.toString())
            assertEquals("Shown to others", field.child<TextView>(R.id.tvBorderedEditTextDescription).text.toString())
            // An unfocused field that has text shows the filled border.
            assertEquals(border("edittext_filled_border"), resOf(edit.background))

            // The text is cleared before the error is set, so the error border is not masked by
            // the filled one. Setting the error to null hides the error view and restores the
            // selector border.
            field.text = ""
            field.error = "Required"
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals("Required", error.text.toString())
            assertEquals(border("edittext_error_border"), resOf(edit.background))
            field.error = null
            assertEquals(View.GONE, error.visibility)
            assertEquals(border("edittext_border_selector"), resOf(edit.background))
        }
    }

    @Test
    fun dropDownShowsItsItemsAndReportsTheSelection() {
        val a = host()
        val size = DropDown(a, attrs(R.attr.title to "Size", R.attr.description to "Pick one",
            R.attr.itemList to "@array/dropdown_default_values"))
        // The dropdown is attached and idled so that the spinner has its adapter items before
        // `count` is read.
        a.setContentView(size)
        idle(100)
        val spinner = size.child<Spinner>(R.id.spDropDown)
        assertEquals("Size", size.title)
        assertEquals("Pick one", size.description)
        assertEquals(a.resources.getStringArray(R.array.dropdown_default_values).toList(),
            (0 until spinner.count).map { size.getItemTextOfPosition(it) })

        var selected: Pair<String?, Int>? = null
        size.registerListener(object : DropDown.OnDropDownItemSelected {
            override fun onItemSelected(selectedItemText: String?, position: Int) { selected = selectedItemText to position }
        })
        // Selecting by text reports both the text and the index. "Option 3" is the array's third
        // entry, so the index is 2.
        size.selectItem("Option 3")
        // The spinner's selection callback is posted rather than run at once, so the looper must
        // run before the listener is checked.
        idle(100)
        assertEquals("Option 3" to 2, selected)
    }

    @Test
    fun pageIndicatorsFollowTheirPagers() {
        val a = host()
        val pager = ViewPager(a).apply { adapter = Pages(listOf("a", "b", "c")) }
        val dots = PageIndicatorView(a, attrs(R.attr.margin_between to "4px"))
        // The dot view is tied to the pager with 3 dots. Only dot 0 is active at first, and the
        // active dot moves to 2 when the pager does, so the view follows page changes.
        dots.initializeView(pager, 3)
        fun active() = (0 until dots.childCount).filter { resOf((dots.getChildAt(it) as ImageView).drawable) == R.drawable.ic_indicator_active }
        assertEquals(listOf(0), active())
        pager.currentItem = 2
        assertEquals(listOf(2), active())

        val infinite = InfiniteViewPager(a).apply { adapter = Pages(listOf(1, 2, 3, 4, 5)) }
        val indicator = ClickablePageIndicator(a)
        // The infinite pager starts far from position 0 so that it can move both ways. `init(5)`
        // makes the indicator show "1 / 5" at that start.
        infinite.initForInfiniteViewPaging(5)
        indicator.init(5)
        // Each arrow only steps the pager. The page listener then hands the new position and the
        // count 5 to the indicator, which updates its text.
        indicator.registerForClickEvents({ infinite.currentItem-- }, { infinite.currentItem++ })
        infinite.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicator.setPositionForInfiniteViewPaging(position, 5)
        })
        val position = indicator.child<TextView>(R.id.tvPosition)
        assertEquals("1 / 5", position.text.toString())
        indicator.child<ImageView>(R.id.ivNext).performClick()
        assertEquals("2 / 5", position.text.toString())
        // Two steps back from "2 / 5" pass position 1 and wrap to "5 / 5".
        repeat(2) { indicator.child<ImageView>(R.id.ivPrevious).performClick() }
        assertEquals("5 / 5", position.text.toString())
    }

    @Test
    fun permissionButtonAndPermissionRequestsThroughTheCallersActivity() {
        val a = host()
        val camera = PermissionButton(a, attrs(R.attr.permissionHeadline to "Camera", R.attr.permissionBody to "Scan codes",
            R.attr.textColorHeadline to "#FF212121", R.attr.textSizeHeadline to "20px"))
        val name = camera.child<TextView>(R.id.tvPermissionName)
        assertEquals("Camera", name.text.toString())
        assertEquals(0xFF212121.toInt(), name.currentTextColor)
        assertEquals(20f, name.textSize)
        assertEquals("Scan codes", camera.child<TextView>(R.id.tvPermissionDescription).text.toString())
        val switched = mutableListOf<String>()
        camera.registerForSwitchEvents({ switched += "on" }, { switched += "off" })
        // Two clicks toggle the switch on and then off, and each change calls its own callback.
        repeat(2) { camera.child<Switch>(R.id.sPermissionSwitch).performClick() }
        assertEquals(listOf("on", "off"), switched)

        val lib = DaiperLib(a)
        val outcomes = mutableListOf<String>()
        // The request returns a result with `done` and `fail` callbacks. Nothing resolves until
        // the user answers the explanation dialog.
        lib.requestSinglePermission(request(Manifest.permission.CAMERA, "Camera"), a)
            .done { outcomes += "granted" }.fail { outcomes += "refused" }
        assertEquals(listOf<String>(), outcomes)
        val shown = dialog()
        assertEquals("Camera", shown.text(R.id.tvAlertDialogTitle))
        assertEquals("Needed for Camera", shown.text(R.id.tvAlertDialogText))
        assertEquals("Change it in the settings", shown.text(R.id.tvAlertDialogHint))
        // Only the positive button starts the system screen, which `answerSystem` then grants, and
        // that grant resolves the request as done.
        shown.click(R.id.btnAlertDialogPositiveButton)
        a.answerSystem(grant = true)
        assertEquals(listOf("granted"), outcomes)
        assertTrue(lib.isPermissionGranted(Manifest.permission.CAMERA))

        val both = mutableListOf(request(Manifest.permission.RECORD_AUDIO, "Microphone"),
            request(Manifest.permission.READ_CONTACTS, "Contacts"))
        // With the dependent flag true, the dialogs come in reverse list order, so Contacts comes
        // before Microphone. Each dialog needs its own system answer.
        lib.requestMultiplePermissions(both, a, true).done { outcomes += "both granted" }
        for (title in listOf("Contacts", "Microphone")) {
            val next = dialog()
            assertEquals(title, next.text(R.id.tvAlertDialogTitle))
            next.click(R.id.btnAlertDialogPositiveButton)
            a.answerSystem(grant = true)
        }
        // `done` fires once, after both permissions have been granted.
        assertEquals("both granted", outcomes.last())
        assertTrue(lib.isPermissionGranted(Manifest.permission.RECORD_AUDIO))
        assertTrue(lib.isPermissionGranted(Manifest.permission.READ_CONTACTS))

        lib.requestSinglePermission(request(Manifest.permission.READ_CALENDAR, "Calendar"), a)
            .done { outcomes += "granted" }.fail { outcomes += "refused" }
        // The negative button fails the request without starting the system screen, so the
        // permission stays ungranted.
        dialog().click(R.id.btnAlertDialogNegativeButton)
        assertEquals("refused", outcomes.last())
        assertFalse(lib.isPermissionGranted(Manifest.permission.READ_CALENDAR))
    }

    @Test
    fun informationDialogAnimationsAndSplashScreenHandOver() {
        val a = host()
        val clicks = mutableListOf<Int>()
        val builder = InformationDialog.Builder(a).setTitle("Title").setMessage("Message").setHint("Hint")
            .setPositiveButton("OK") { _, which -> clicks += which }
            .setNegativeButton("Cancel") { _, which -> clicks += which }
        for (button in listOf(R.id.btnAlertDialogPositiveButton, R.id.btnAlertDialogNegativeButton)) {
            builder.show()
            val shown = dialog()
            // The dialog shows exactly the texts the builder set. Reading the buttons through
            // `text()` works because a Button is a TextView.
            assertEquals(listOf("Title", "Message", "Hint"),
                listOf(R.id.tvAlertDialogTitle, R.id.tvAlertDialogText, R.id.tvAlertDialogHint).map { shown.text(it) })
            assertEquals("OK", shown.text(R.id.btnAlertDialogPositiveButton))
            assertEquals("Cancel", shown.text(R.id.btnAlertDialogNegativeButton))
            shown.click(button)
            assertFalse(shown.isShowing)
        }
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks)

        // Wiggle is a rotation and shake is a translation, and both use the oscillating
        // interpolator.
        val wiggle = MbAnimationUtils.getWiggleAnimation(a)
        val shake = MbAnimationUtils.getShakeAnimation(a)
        assertTrue(wiggle is RotateAnimation && wiggle.interpolator is OscillationInterpolator)
        assertTrue(shake is TranslateAnimation && shake.interpolator is OscillationInterpolator)
        // The oscillation overshoots and settles on the animation's end value.
        val swing = (0..100).map { wiggle.interpolator.getInterpolation(it / 100f) }
        assertEquals(0f, swing.first())
        assertTrue(swing.any { it > 1f })
        assertEquals(1f, swing.last(), 0.01f)

        // Starts the given class with exactly FLAG_ACTIVITY_NO_ANIMATION set, uses the fading
        // animation for both enter and exit, and finishes the splash activity.
        SplashScreenUtils.startMainActivity(a, HostActivity::class.java)
        val started = shadowOf(a).nextStartedActivity
        assertEquals(HostActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, started.flags)
        assertEquals(R.anim.mb_splashscreen_fading, shadowOf(a).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.mb_splashscreen_fading, shadowOf(a).pendingTransitionExitAnimationResourceId)
        assertTrue(a.isFinishing)
    }
}
