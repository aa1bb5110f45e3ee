/*
 * Drives a button through two animation phases: startAnimation repeats a one-second horizontal
 * loading sweep until loadingSuccessful or loadingFailed sets a flag, then swaps in a checkmark or
 * cancel icon and plays a result sequence. The result sequence fades the text out, opens the
 * pressed background, bounces and later fades the icon, and closes the background again. The two
 * flags are the only state shared between callers and the running animators. They are cleared when
 * the sweep starts, so a result must be reported after startAnimation is called. Clicks are
 * disabled while loading, and re-enabled with the completion callback when the result sequence
 * finishes.
 */
package com.ixtatia.tss.acc.styleguide.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.utils.MbAnimationUtils

/**
 * A button which shows a loading animation and afterwards animates a success or failure icon.
 */
class LoadingFeedbackButton @JvmOverloads constructor(context: Context?,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var tvText: TextView? = null
    var ivCheckmark: ImageView? = null

    var flLoadingView: FrameLayout? = null
    var flBackground: FrameLayout? = null
    var flBackgroundPressed: FrameLayout? = null

    /**
     * Sizes of flBackground captured at the start of startAnimation and used as animation targets,
     * so the view must already be measured; with a null flBackground the !! uses below throw.
     */
    private var measuredHeight: Int? = null
    private var measuredWidth: Int? = null

    /**
     * Read only when a sweep ends; if both are set, success wins because wasSuccessful is checked
     * first.
     */
    private var hasFailed = false
    private var wasSuccessful = false

    init {

        // Inflates the layout with this view as parent, so the child lookups below search inside
        // it.
        val view = View.inflate(context, R.layout.mb_selection_fedback_button, this)

        tvText = view.findViewById(R.id.tvText)
        tvText?.maxLines = 1
        tvText?.ellipsize = TextUtils.TruncateAt.END

        ivCheckmark = view.findViewById(R.id.ivCheckmark)

        flBackground = view.findViewById(R.id.flBackground)
        flBackgroundPressed = view.findViewById(R.id.flBackgroundPressed)
        flLoadingView = view.findViewById(R.id.flLoadingView)

        if (context != null) {
            // Only the text is taken from the PrimaryButton styleable, with MB_PrimaryButton as
            // the fallback style; the array is recycled right after.
            val array = context.obtainStyledAttributes(attrs,
                R.styleable.PrimaryButton,
                defStyleAttr,
                R.style.MB_PrimaryButton)

            tvText?.text = array.getText(R.styleable.PrimaryButton_android_text)
            array.recycle()
        }
    }

    /**
     * Takes effect only when the current sweep ends, up to 1000 ms later.
     */
    fun loadingSuccessful() {
        wasSuccessful = true
    }

    fun loadingFailed() {
        hasFailed = true
    }


    fun startAnimation(completion: (() -> Unit)? = null) {

        measuredHeight = flBackground?.measuredHeight
        measuredWidth = flBackground?.measuredWidth

        // fade out text

        val fadeOut = MbAnimationUtils.fadeOut(tvText)
        fadeOut.duration = 300

        // Grows the pressed background from zero to the full measured height of flBackground.
        val stretchBackgroundVertical = MbAnimationUtils.stretchOrSqueezeVertical(flBackgroundPressed, 0, measuredHeight!!)
        stretchBackgroundVertical.duration = 200

        // Drops the icon from 50 pixels above its current y down to that y.
        val bounceCheckmark = MbAnimationUtils.bounce(ivCheckmark,
                                                      ivCheckmark?.y!! - 50,
                                                      ivCheckmark?.y!!,
                                                      0.5,
                                                      5.0)

        bounceCheckmark.duration = 300

        val fadeOutCheckmark = MbAnimationUtils.fadeOut(ivCheckmark)
        fadeOutCheckmark.duration = 200
        // Keeps the result icon on screen for 3000 ms after the bounce before it fades.
        fadeOutCheckmark.startDelay = 3000

        val closeBackgroundVertical = MbAnimationUtils.stretchOrSqueezeVertical(flBackgroundPressed, measuredHeight!!, 0)
        closeBackgroundVertical.duration = 200

        val fadeInText = MbAnimationUtils.fadeIn(tvText)
        fadeInText.duration = 300


        val loadingAnimation = MbAnimationUtils.stretchOrSqueezeHorizontal(flLoadingView, 0, measuredWidth!!)
        loadingAnimation.duration = 1000


        val loadingAnimatorSet = AnimatorSet()

        val successAnimatorSet = AnimatorSet()
        // Resulting timeline: text fade and stretch both start at 0 ms; the bounce runs 200–500
        // ms; the icon fade runs 3500–3700 ms; then the close runs 3700–3900 ms and the text fades
        // in 3700–4000 ms.
        successAnimatorSet.play(fadeOut).with(stretchBackgroundVertical)
        successAnimatorSet.play(stretchBackgroundVertical)
            .before(bounceCheckmark)

        successAnimatorSet.play(bounceCheckmark)
            .before(fadeOutCheckmark)

        successAnimatorSet.play(fadeOutCheckmark)
            .before(closeBackgroundVertical)
            .before(fadeInText)

        // Clicks come back and completion runs both on a normal end and on cancel.
        successAnimatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)

                isClickable = true
                completion?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
                super.onAnimationCancel(animation)

                isClickable = true
                completion?.invoke()
            }
        })


        loadingAnimatorSet.play(loadingAnimation)
            .after(0)

        loadingAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            // Runs at the first start and again on every restart from onAnimationEnd, resetting
            // the flags and blocking clicks.
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)

                wasSuccessful = false
                hasFailed = false
                isClickable = false

                flLoadingView?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)

                // repeat the loading animation until a result is reported
                if (!wasSuccessful && !hasFailed) {
                    // Restarting from the end callback loops the sweep with no fixed limit until a
                    // result flag is set.
                    animation?.start()
                } else {
                    flLoadingView?.visibility = View.GONE

                    if (wasSuccessful) {
                        // The icon is chosen only here, just before the result sequence plays.
                        ivCheckmark?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkmark))

                    } else {
                        ivCheckmark?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cancel_white))

                    }
                    successAnimatorSet.start()
                }
            }
        })

        loadingAnimatorSet.start()
    }
}
