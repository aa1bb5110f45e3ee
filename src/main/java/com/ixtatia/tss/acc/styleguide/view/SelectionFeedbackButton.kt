/*
 * A selection-feedback button that inflates its own layout and takes its label from the
 * PrimaryButton style attributes. startAnimation runs one timed sequence: the label fades while
 * the pressed background stretches open, then the checkmark bounces in. After a three-second hold,
 * the checkmark fades, the background squeezes shut and the label returns. Ending or cancelling
 * sets the view clickable and calls the optional callback.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.utils.MbAnimationUtils

@Suppress("unused")
class SelectionFeedbackButton @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var tvText: TextView? = null
    var ivCheckmark: ImageView? = null
    var flBackground: FrameLayout? = null
    var flBackgroundPressed: FrameLayout? = null

    /**
     * Holds the background height captured at animation start, so the stretch and the squeeze use
     * the same target.
     */
    private var measuredHeight: Int? = null

    init {
        val root: View = View.inflate(context, R.layout.mb_selection_fedback_button, this)

        tvText = root.findViewById(R.id.tvText)
        // Keeps the label on one line, cut off with an ellipsis at the end.
        tvText?.maxLines = 1
        tvText?.ellipsize = TextUtils.TruncateAt.END

        ivCheckmark = root.findViewById(R.id.ivCheckmark)
        flBackground = root.findViewById(R.id.flBackground)
        flBackgroundPressed = root.findViewById(R.id.flBackgroundPressed)

        if (context != null) {
            // Reads android:text through the PrimaryButton styleable, falling back to
            // MB_PrimaryButton. The array is recycled once the text is read.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton, defStyleAttr, R.style.MB_PrimaryButton)
            tvText?.text = typedArray.getText(R.styleable.PrimaryButton_android_text)
            typedArray.recycle()
        }
    }

    fun startAnimation(completion: (() -> Unit)? = null) {
        // Read at call time, so it is zero if layout has not run yet. The later `!!` throws if
        // flBackground is missing.
        measuredHeight = flBackground?.measuredHeight

        // hide text
        val hideTextAnimation = MbAnimationUtils.fadeOut(tvText)
        hideTextAnimation.duration = 300

        // stretch pressed background
        val stretchAnimation = MbAnimationUtils.stretchOrSqueezeVertical(flBackgroundPressed, 0, measuredHeight!!)
        stretchAnimation.duration = 200

        // move checkmark
        val moveCheckmarkAnimation = MbAnimationUtils.bounce(ivCheckmark, ivCheckmark!!.y -50, ivCheckmark!!.y, 0.5, 5.0)
        moveCheckmarkAnimation.duration = 300

        // hide checkmark
        val hideCheckmarkAnimation = MbAnimationUtils.fadeOut(ivCheckmark)
        hideCheckmarkAnimation.duration = 200
        // The checkmark stays visible for 3000 ms after its bounce ends, from about 500 ms to 3500
        // ms.
        hideCheckmarkAnimation.startDelay = 3000

        // squeeze pressed background
        val minimizeAnimation = MbAnimationUtils.stretchOrSqueezeVertical(flBackgroundPressed, measuredHeight!!, 0)
        minimizeAnimation.duration = 200

        // show text
        val showTextAnimation = MbAnimationUtils.fadeIn(tvText)
        showTextAnimation.duration = 300

        val animatorSet = AnimatorSet()
        animatorSet.play(hideTextAnimation).with(stretchAnimation)
        animatorSet.play(stretchAnimation).before(moveCheckmarkAnimation)
        animatorSet.play(moveCheckmarkAnimation).before(hideCheckmarkAnimation)
        // Both closing animations start when the checkmark fade ends, at about 3700 ms. The whole
        // set finishes at about 4000 ms.
        animatorSet.play(hideCheckmarkAnimation).before(minimizeAnimation).before(showTextAnimation)

        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                isClickable = true
                completion?.invoke()
            }

            // Cancellation follows the same path as normal completion, so the callback runs either
            // way.
            override fun onAnimationCancel(animation: Animator?) {
                isClickable = true
                completion?.invoke()
            }
            override fun onAnimationRepeat(animation: Animator?) {}
        })

        animatorSet.start()
    }
}
