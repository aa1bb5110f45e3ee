/*
 * Shows one LdssoTextbox twice from the same builder inside a started WebsiteWebviewActivity, with
 * one round for each button. Each round reads the five texts of the newest dialog, clicks one
 * button and checks that the dialog has closed. Both listeners append the `which` value they
 * receive, so the final list shows that each button reports its own constant, in click order.
 */
package com.ixtatia.mbtrucktraining.android

import android.content.DialogInterface
import android.widget.TextView
import com.ixtatia.mbtrucktraining.android.ui.category.WebsiteWebviewActivity
import com.ixtatia.mbtrucktraining.android.ui.ldsso.LdssoTextbox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LdssoTextboxTest {

    @Test
    fun showsItsTextsAndEachButtonCallsItsListenerAndCloses() {
        val activity = Robolectric.buildActivity(WebsiteWebviewActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val builder = LdssoTextbox.Builder(activity).setTitle("Title").setMessage("Message").setHint("Hint")
            .setPositiveButton("Accept") { _, which -> clicked += which }
            .setNegativeButton("Decline") { _, which -> clicked += which }
        val views = listOf(R.id.tvAlertDialogTitle, R.id.tvAlertDialogText, R.id.tvAlertDialogHint,
            R.id.btnAlertDialogPositiveButton, R.id.btnAlertDialogNegativeButton)
        // The builder is reused, so each `show()` has to produce a dialog with the same five
        // texts, and `getLatestDialog` returns the one just shown.
        for (button in listOf(R.id.btnAlertDialogPositiveButton, R.id.btnAlertDialogNegativeButton)) {
            builder.show()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(listOf("Title", "Message", "Hint", "Accept", "Decline"),
                views.map { dialog.findViewById<TextView>(it).text.toString() })
            dialog.findViewById<TextView>(button).performClick()
            assertFalse(dialog.isShowing)
        }
        // Positive comes first and negative second because the loop clicks the buttons in that
        // order.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicked)
    }
}
