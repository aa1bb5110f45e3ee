/*
 * Builds and shows an alert dialog from a custom layout, with an optional title, message and hint
 * and two optional buttons. Callers chain setters on Builder, which fill one ViewInformation
 * holder, then call show to construct the dialog through the private constructor. In onCreate the
 * dialog inflates its layout, binds the five views and hides each one whose text is null. It also
 * wires each button to run its listener and then dismiss, and applies the cancelable flag.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.extensions.bind

/**
 * The private constructor means only Builder can create an instance.
 */
open class InformationDialog private constructor(context: Context, private var viewInformation: Builder.ViewInformation)
    : AlertDialog(context) {

    /**
     * These stay null until onCreate binds them, so every use goes through a safe call.
     */
    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var tvHint: TextView? = null
    private var btnPositive: Button? = null
    private var btnNegative: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mb_information_dialog)
        tvTitle = bind(R.id.tvAlertDialogTitle)
        tvMessage = bind(R.id.tvAlertDialogText)
        tvHint = bind(R.id.tvAlertDialogHint)
        btnPositive = bind(R.id.btnAlertDialogPositiveButton)
        btnNegative = bind(R.id.btnAlertDialogNegativeButton)
        // A null text hides the element, so an unset title, message or hint takes no space.
        initViewElement(tvTitle, viewInformation.title)
        initViewElement(tvMessage, viewInformation.message)
        initViewElement(tvHint, viewInformation.hint)
        // The listener may be null, and then a click only dismisses; when it is set, it runs
        // before dismiss.
        initClickableViewElement(btnPositive, viewInformation.positiveButtonText, View.OnClickListener {
            viewInformation.positiveButtonClickListener?.onClick(this@InformationDialog, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        })
        initClickableViewElement(btnNegative, viewInformation.negativeButtonText, View.OnClickListener {
            viewInformation.negativeButtonClickListener?.onClick(this@InformationDialog, DialogInterface.BUTTON_NEGATIVE)
            dismiss()
        })
        // Cancelable defaults to true in ViewInformation, so the dialog can be cancelled unless
        // Builder.setCancelable(false) was called.
        this.setCancelable(viewInformation.cancelable)
    }

    /** Shows the text on the view, or hides the view when there is no text. */
    private fun initViewElement(view: TextView?, text: String?) {
        // An empty string is not null, so it keeps the view visible with blank text.
        if (text != null) {
            view?.text = text
        } else {
            view?.visibility = View.GONE
        }
    }

    /**
     * Visibility follows the text alone, and the click listener is attached even when the button
     * is hidden.
     */
    private fun initClickableViewElement(view: Button?, text: String?, clickListener: View.OnClickListener?) {
        initViewElement(view, text)
        view?.setOnClickListener(clickListener)
    }

    open class Builder(val context: Context) {
        /**
         * This one holder is filled by every setter and handed to each dialog that show creates.
         */
        private var viewInformation: ViewInformation = ViewInformation()

        fun setTitle(title: String) = apply { viewInformation.title = title }

        /**
         * The resource id is resolved at call time with the builder's context.
         */
        fun setTitle(titleResourceId: Int) = apply { viewInformation.title = context.getString(titleResourceId) }

        fun setMessage(message: String) = apply { viewInformation.message = message }

        fun setMessage(messageResourceId: Int) = apply { viewInformation.message = context.getString(messageResourceId) }

        fun setHint(hint: String) = apply { viewInformation.hint = hint }

        fun setHint(hintResourceId: Int) = apply { viewInformation.hint = context.getString(hintResourceId) }

        fun setCancelable(cancelable: Boolean) = apply { viewInformation.cancelable = cancelable }

        fun setPositiveButton(text: String, clickListener: DialogInterface.OnClickListener)
                = apply {
            viewInformation.positiveButtonText = text
            viewInformation.positiveButtonClickListener = clickListener
        }

        fun setNegativeButton(text: String, clickListener: DialogInterface.OnClickListener)
                = apply {
            viewInformation.negativeButtonText = text
            viewInformation.negativeButtonClickListener = clickListener
        }

        /**
         * This builds a new dialog on each call and returns nothing, so the caller keeps no
         * reference to dismiss it.
         */
        fun show() {
            InformationDialog(context, viewInformation).show()
        }

        /**
         * Every field except cancelable defaults to null, so any element that is never set stays
         * hidden.
         */
        data class ViewInformation(
                var title: String? = null,
                var message: String? = null,
                var hint: String? = null,
                var positiveButtonText: String? = null,
                var negativeButtonText: String? = null,
                var cancelable: Boolean = true,
                var positiveButtonClickListener: DialogInterface.OnClickListener? = null,
                var negativeButtonClickListener: DialogInterface.OnClickListener? = null
        )
    }

}
