/*
 * Builds and shows a custom alert dialog with a title, message, hint and up to two buttons, filled
 * from the layout mb_information_dialog. Callers set text, listeners and cancelability on Builder,
 * which stores them in one ViewInformation. Builder.show then creates the dialog, and onCreate
 * reads that object, binds the views and fills them. Any element whose text is null is hidden, and
 * each button runs its listener before dismissing the dialog.
 */
package com.ixtatia.mbtrucktraining.android.ui.ldsso

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.ixtatia.mbtrucktraining.android.R
import com.ixtatia.tss.acc.styleguide.extensions.bind

/**
 * The constructor is private, so instances come only from Builder.show. The ViewInformation it
 * receives is the builder's own instance, not a copy.
 */
open class LdssoTextbox private constructor(context: Context, private var viewInformation: Builder.ViewInformation) : AlertDialog(context) {

    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var tvHint: TextView? = null

    private var btnPositive: Button? = null
    private var btnNegative: Button? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.mb_information_dialog)

        // The views are looked up only after setContentView, because they exist only once the
        // layout is inflated.
        tvTitle = bind(R.id.tvAlertDialogTitle)
        tvMessage = bind(R.id.tvAlertDialogText)
        tvHint = bind(R.id.tvAlertDialogHint)
        btnPositive = bind(R.id.btnAlertDialogPositiveButton)
        btnNegative = bind(R.id.btnAlertDialogNegativeButton)

        initViewElement(tvTitle, viewInformation.title)
        initViewElement(tvMessage, viewInformation.message)
        // Turns off link clicks in the message, so taps reach the click listener set further down.
        tvMessage?.setLinksClickable(false)
        initViewElement(tvHint, viewInformation.hint)
        // A button with null text is hidden, but its click listener is still attached.
        initClickableViewElement(
            btnPositive,
            viewInformation.positiveButtonText,
            View.OnClickListener {
                // The listener gets this dialog and BUTTON_POSITIVE, as a standard AlertDialog
                // listener would. dismiss() runs even when no listener was set, so the button
                // always closes the dialog.
                viewInformation.positiveButtonClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
                dismiss()
            }
        )
        initClickableViewElement(
            btnNegative,
            viewInformation.negativeButtonText,
            View.OnClickListener {
                viewInformation.negativeButtonClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
                dismiss()
            }
        )
        // The message's listener is optional and does not dismiss the dialog.
        tvMessage?.setOnClickListener {
            viewInformation.messageClickListener?.invoke()
        }

        // Uses the stored value, which defaults to true.
        setCancelable(viewInformation.cancelable)
    }

    // Shows the text, or hides the view when there is none
    private fun initViewElement(view: TextView?, text: CharSequence?) {
        text?.let {
            view?.text = it
        } ?: run {
            view?.visibility = View.GONE
        }
    }

    private fun initClickableViewElement(view: Button?, text: CharSequence?, clickListener: View.OnClickListener?) {
        initViewElement(view, text)
        view?.setOnClickListener(clickListener)
    }


    open class Builder(val context: Context) {

        /**
         * Every setter changes this single object, and show passes it on unchanged. Setters can be
         * chained in any order, and a later call to the same setter wins.
         */
        private var viewInformation = ViewInformation()


        fun setTitle(title: CharSequence?) = apply {
            viewInformation.title = title
        }

        fun setTitle(@StringRes titleResourceId: Int) = apply {
            // Context.getText returns the resource text with any styling it has.
            viewInformation.title = context.getText(titleResourceId)
        }

        fun setMessage(message: CharSequence?) = apply {
            viewInformation.message = message
        }

        fun setMessage(@StringRes messageResourceId: Int) = apply {
            viewInformation.message = context.getText(messageResourceId)
        }

        fun setHint(hint: CharSequence?) = apply {
            viewInformation.hint = hint
        }

        fun setHint(@StringRes hintResourceId: Int) = apply {
            viewInformation.hint = context.getText(hintResourceId)
        }

        fun setCancelable(cancelable: Boolean) = apply {
            viewInformation.cancelable = cancelable
        }

        fun setPositiveButton(text: CharSequence?, clickListener: DialogInterface.OnClickListener) = apply {
            viewInformation.positiveButtonText = text
            viewInformation.positiveButtonClickListener = clickListener
        }

        fun setNegativeButton(text: CharSequence?, clickListener: DialogInterface.OnClickListener) = apply {
            viewInformation.negativeButtonText = text
            viewInformation.negativeButtonClickListener = clickListener
        }

        fun setMessageClickListener(listener: () -> Unit) = apply {
            viewInformation.messageClickListener = listener
        }

        /**
         * Each call creates a new dialog. All dialogs from one builder share the same
         * ViewInformation.
         */
        fun show() {
            LdssoTextbox(context, viewInformation).show()
        }


        /**
         * A null text field means the matching view is hidden.
         */
        data class ViewInformation(
            var title: CharSequence? = null,
            var message: CharSequence? = null,
            var hint: CharSequence? = null,
            var positiveButtonText: CharSequence? = null,
            var negativeButtonText: CharSequence? = null,
            var cancelable: Boolean = true,
            var positiveButtonClickListener: DialogInterface.OnClickListener? = null,
            var negativeButtonClickListener: DialogInterface.OnClickListener? = null,
            var messageClickListener: (() -> Unit)? = null
        )

    }

}
