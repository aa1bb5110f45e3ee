/*
 * Pins the edge rules that the styleguide and permission jobs rest on, reusing the helpers from
 * StyleguideJobsTest in the same package. It covers attribute handling on buttons and fields, a
 * loading run that starts after a failed one, and focus-dependent borders. It also covers
 * fallbacks for unknown or empty input, the infinite pager's starting position, and dialog parts
 * hidden when not set. Last, it checks how DaiperLib remembers grants and treats a refusal in
 * independent and dependent multi-requests.
 */
package com.ixtatia.tss.acc

import android.Manifest
import android.app.Activity
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.ixtatia.tss.acc.daiperlib.DaiperLib
import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.extensions.bind
import com.ixtatia.tss.acc.styleguide.permission.PermissionButton
import com.ixtatia.tss.acc.styleguide.swipeview.ClickablePageIndicator
import com.ixtatia.tss.acc.styleguide.swipeview.InfiniteViewPager
import com.ixtatia.tss.acc.styleguide.view.BorderedEditText
import com.ixtatia.tss.acc.styleguide.view.DropDown
import com.ixtatia.tss.acc.styleguide.view.InformationDialog
import com.ixtatia.tss.acc.styleguide.view.PrimaryButton
import com.ixtatia.tss.acc.styleguide.view.SecondaryButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the styleguide and permission jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class StyleguideRulesTest {

    @Test
    fun buttonAttributesSetStateEdgesAndEllipsis() {
        val a = host()
        val off = PrimaryButton(a, attrs(android.R.attr.enabled to "false", R.attr.squareEdges to "true",
            android.R.attr.maxLines to "2", android.R.attr.ellipsize to "middle"))
        // `enabled=false` reaches the button, its label and its icon together.
        assertFalse(off.isEnabled || off.label().isEnabled || off.icon().isEnabled)
        assertEquals(R.drawable.mb_primarybutton_square_edges, resOf(off.background))
        assertEquals(2, off.label().maxLines)
        assertEquals(TextUtils.TruncateAt.MIDDLE, off.label().ellipsize)

        val back = SecondaryButton(a, attrs(R.attr.squareEdges to "true", android.R.attr.ellipsize to "none"))
        assertEquals(R.drawable.mb_secondarybutton_square_edges, resOf(back.background))
        // `ellipsize="none"` leaves the label with no ellipsis (null). A button built without
        // attributes ellipsizes at the END.
        assertNull(back.label().ellipsize)
        assertEquals(TextUtils.TruncateAt.END, PrimaryButton(a).label().ellipsize)
    }

    @Test
    fun aLoadingRunAfterAFailedOneLoadsUntilItIsFinished() {
        val a = host()
        // Detached, the middle drawable's posted restart waits for attachment, so one loop can be watched.
        val send = PrimaryButton(a, attrs(android.R.attr.text to "Send"))
        // The button is measured so it has a size to draw into, but it is never attached.
        send.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        send.startLoadingAnimation()
        // Failing right after the start: after three frames the icon shows the failed drawable.
        send.finishLoadingAnimation(false)
        repeat(3) { drawFrame(send.icon()); idle() }
        assertEquals("failedDrawable", send.showing())

        // A new start after a failure stays on the middle drawable through three frames. It does
        // not go back to the earlier failed result.
        send.startLoadingAnimation()
        repeat(3) { drawFrame(send.icon()); idle() }
        assertEquals("middleDrawable", send.showing())
    }

    @Test
    fun editTextBorderFollowsFocusTextAndErrorAndAttributesReachTheField() {
        val a = host()
        val name = BorderedEditText(a, attrs(android.R.attr.text to "42", R.attr.error to "Taken",
            android.R.attr.inputType to "number", android.R.attr.scrollbars to "vertical", R.attr.text_padding_left to "20"))
        a.setContentView(name)
        idle()
        val edit = name.child<EditText>(R.id.etBorderedEditTextText)
        // Unfocused with text, the filled border stays even while the error shows; focus brings the error border.
        assertEquals(View.VISIBLE, name.child<TextView>(R.id.tvBorderedEditTextError).visibility)
        assertEquals(R.drawable.edittext_filled_border, resOf(edit.background))
        edit.requestFocus()
        assertEquals(R.drawable.edittext_error_border, resOf(edit.background))

        // `inputType` and `scrollbars` are passed on to the inner EditText, so only vertical
        // scrollbars are enabled.
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.inputType)
        assertTrue(edit.isVerticalScrollBarEnabled)
        assertFalse(edit.isHorizontalScrollBarEnabled)
        // `text_padding_left` is taken in dp, scaled by density and truncated. At density 1.0,
        // "20" gives 20 px, and at 2.0 it gives 40.
        assertEquals((20 * a.resources.displayMetrics.density).toInt(), edit.paddingLeft)
    }

    @Test
    fun aFieldWithoutAHintGivesNoHint() {
        val a = host()
        assertEquals("Your name", BorderedEditText(a, attrs(android.R.attr.hint to "Your name")).hint)
        // With no hint attribute, the hint is null, not an empty string.
        assertNull(BorderedEditText(a).hint)
    }

    @Test
    fun listControlsFallBackAndMapPagerPositions() {
        val a = host()
        val choice = DropDown(a)
        a.setContentView(choice)
        idle()
        choice.selectItem("Option 3")
        idle()
        // An unknown text does not keep the earlier selection at 2; it resets the spinner to
        // position 0.
        choice.selectItem("Unknown")
        idle()
        assertEquals(0, choice.child<Spinner>(R.id.spDropDown).selectedItemPosition)

        val indicator = ClickablePageIndicator(a)
        // With a count of 0, the indicator shows "0 / 0", not a one-based position.
        indicator.init(0)
        assertEquals("0 / 0", indicator.child<TextView>(R.id.tvPosition).text.toString())

        val pager = InfiniteViewPager(a).apply { adapter = Pages(listOf("a", "b", "c", "d", "e", "f", "g")) }
        pager.initForInfiniteViewPaging(7)
        // 147 is 21 × 7, a multiple of the item count. Position 147 therefore maps to item 0, the
        // first page "a".
        assertEquals(147, pager.currentItem)
        assertEquals("a", (pager.adapter!!.instantiateItem(pager, pager.currentItem) as TextView).text.toString())
    }

    @Test
    fun dialogPartsAndSwitchStartFollowTheCaller() {
        val a = host()
        // Only a title and a positive button are set, and the dialog is made non-cancelable.
        InformationDialog.Builder(a).setTitle("Title").setPositiveButton("OK") { _, _ -> }.setCancelable(false).show()
        val shown = dialog()
        for (id in listOf(R.id.tvAlertDialogText, R.id.tvAlertDialogHint, R.id.btnAlertDialogNegativeButton)) {
            // Every part the builder did not set is GONE: the message, the hint and the negative
            // button.
            assertEquals(View.GONE, shown.bind<View>(id).visibility)
        }
        assertFalse(shadowOf(shown).isCancelable)
        // Binding an id that is not in the dialog throws TypeCastException instead of returning
        // null.
        assertTrue(runCatching { shown.bind<View>(R.id.spDropDown) }.exceptionOrNull() is TypeCastException)

        // `isChecked="true"` starts the switch on without firing "on" on the listener registered
        // later. Setting it to false in code still fires "off" once.
        val on = PermissionButton(a, attrs(R.attr.isChecked to "true"))
        val events = mutableListOf<String>()
        on.registerForSwitchEvents({ events += "on" }, { events += "off" })
        assertTrue(on.isChecked)
        on.isChecked = false
        assertEquals(listOf("off"), events)
    }

    @Test
    fun aGrantIsRememberedUntilTheSystemRevokesIt() {
        val a = host()
        val camera = request(Manifest.permission.CAMERA, "Camera")
        DaiperLib(a).requestSinglePermission(camera, a)
        dialog().click(R.id.btnAlertDialogPositiveButton)
        a.answerSystem(grant = true)
        // The explanation dialog from the first request stays the latest dialog once it has been
        // answered.
        val asked = dialog()

        var granted = false
        // A new DaiperLib on the same activity resolves at once for the already granted
        // permission. No new dialog is shown, because the latest dialog is still the earlier one.
        DaiperLib(a).requestSinglePermission(camera, a).done { granted = true }
        assertTrue(granted)
        assertSame(asked, dialog())

        // A DaiperLib built while the system denies the permission keeps reporting it as not
        // granted, even after the system grants it again.
        shadowOf(a.application).denyPermissions(Manifest.permission.CAMERA)
        val lib = DaiperLib(a)
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        assertFalse(lib.isPermissionGranted(Manifest.permission.CAMERA))
    }

    @Test
    fun independentRequestsSkipARefusalAndDependentOnesStopAtOne() {
        val a = host()
        val lib = DaiperLib(a)
        var outcome = ""
        // Independent requests (false) show Contacts first. Refusing it still moves on to
        // Calendar, and granting Calendar resolves the whole request as done.
        lib.requestMultiplePermissions(mutableListOf(request(Manifest.permission.READ_CALENDAR, "Calendar"),
            request(Manifest.permission.READ_CONTACTS, "Contacts")), a, false).done { outcome = "done" }
        dialog().click(R.id.btnAlertDialogNegativeButton)
        val calendar = dialog()
        assertEquals("Calendar", calendar.text(R.id.tvAlertDialogTitle))
        calendar.click(R.id.btnAlertDialogPositiveButton)
        a.answerSystem(grant = true)
        assertEquals("done", outcome)

        // Dependent requests (true) show Microphone first. A canceled system screen fails the
        // whole request, and no dialog follows for Messages, because Microphone's is still the
        // latest.
        lib.requestMultiplePermissions(mutableListOf(request(Manifest.permission.READ_SMS, "Messages"),
            request(Manifest.permission.RECORD_AUDIO, "Microphone")), a, true).fail { outcome = "failed" }
        val microphone = dialog()
        microphone.click(R.id.btnAlertDialogPositiveButton)
        // The system screen is left without an answer, as when the request is interrupted.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("failed", outcome)
        assertSame(microphone, dialog())
        assertFalse(lib.isPermissionGranted(Manifest.permission.RECORD_AUDIO))
    }
}
