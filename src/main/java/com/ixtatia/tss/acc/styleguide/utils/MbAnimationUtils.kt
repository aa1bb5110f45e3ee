package com.ixtatia.tss.acc.styleguide.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.ixtatia.tss.acc.styleguide.R
import com.ixtatia.tss.acc.styleguide.view.OscillationInterpolator

open class MbAnimationUtils {
    companion object {
        /**
         * StretchOrSqueezeHorizontal returns a ValueAnimator that modifies the width of the View
         * @param view: The view to which the ValueAnimator should be applied
         * @param startingWidth: The starting width
         * @param widthToChangeTo: The finishing width of the view
         */
        fun stretchOrSqueezeHorizontal(view: View?, startingWidth: Int, widthToChangeTo: Int): Animator {
            // The animator is returned unstarted; the caller sets the duration and starts it.
            val animator: ValueAnimator = ValueAnimator.ofInt(startingWidth, widthToChangeTo)

            // With a null view the updates do nothing. Assigning layoutParams back asks for a new
            // layout, so the width changes on every frame.
            animator.addUpdateListener { animation ->
                val value: Int = animation?.animatedValue as Int
                val layoutParams = view?.layoutParams
                layoutParams?.width = value
                view?.layoutParams = layoutParams
            }
            animator.interpolator = DecelerateInterpolator()

            return animator
        }

        /**
         * StretchOrSqueezeVertical returns a ValueAnimator that modifies the height of the View
         * @param view: The view to which the ValueAnimator should be applied
         * @param startingHeight: The starting height
         * @param heightToChangeTo: The finishing height of the view
         */
        fun stretchOrSqueezeVertical(view: View?, startingHeight: Int, heightToChangeTo: Int): Animator {
            // The animator is returned unstarted; the caller sets the duration and starts it.
            val animator: ValueAnimator = ValueAnimator.ofInt(startingHeight, heightToChangeTo)

            // With a null view the updates do nothing. Assigning layoutParams back asks for a new
            // layout, so the height changes on every frame.
            animator.addUpdateListener { animation ->
                val value: Int = animation?.animatedValue as Int
                val layoutParams = view?.layoutParams
                layoutParams?.height = value
                view?.layoutParams = layoutParams
            }

            animator.interpolator = DecelerateInterpolator()

            return animator
        }

        fun bounce(view: View?, from: Float, to: Float, amplitude: Double, frequency: Double): Animator {
            // from and to are absolute y positions in the parent, not translations.
            val animator = ValueAnimator.ofFloat(from, to)

            animator.addUpdateListener { animation ->
                view?.y = animation?.animatedValue as Float
                // Full opacity is set on every frame, so a view that was faded out shows during
                // the bounce.
                view?.alpha = OPAQUE
            }

            // The oscillation is shaped only by the given amplitude and frequency.
            animator.interpolator = OscillationInterpolator(amplitude, frequency)

            return animator
        }

        fun fadeOut(view: View?): Animator {
            // No interpolator is set, so the ValueAnimator default applies. The fade starts from 1
            // whatever the current alpha is.
            val animator = ValueAnimator.ofFloat(OPAQUE, TRANSPARENT)

            animator.addUpdateListener { animation ->
                val value = animation?.animatedValue as Float
                view?.alpha = value
            }

            return animator
        }

        fun fadeIn(view: View?): Animator {
            // No interpolator is set, so the ValueAnimator default applies. The fade starts from 0
            // whatever the current alpha is.
            val animator = ValueAnimator.ofFloat(TRANSPARENT, OPAQUE)

            animator.addUpdateListener { animation ->
                val value = animation?.animatedValue as Float
                view?.alpha = value
            }

            return animator
        }

        /**
         * get the default wiggle animation
         *
         * @param context Android context needed to get the animation xml
         * @return Animation - wiggle animation, can be applied to nearly everything
         */
        fun getWiggleAnimation(context: Context): Animation = getWiggleAnimation(context, 0.05, 150.0)

        /**
         * get a wiggle animation and customize its appearance
         *
         * @param context Android context needed to get the animation xml
         * @param amplitude How big the wiggle is going to look
         * @param frequency Faster/slower oscillation of the wiggle
         * @return Animation - wiggle animation, can be applied to nearly everything
         */
        fun getWiggleAnimation(context: Context, amplitude: Double, frequency: Double): Animation {
            // Each load gives a new Animation, so changing its interpolator here leaves other
            // wiggles unchanged.
            val wiggle = AnimationUtils.loadAnimation(context, R.anim.wiggle)

            wiggle.interpolator = OscillationInterpolator(amplitude, frequency)

            return wiggle
        }
        /**
         * get the default shake animation
         *
         * @param context Android context needed to get the animation xml
         * @return Animation - shake animation, can be applied to nearly everything
         */
        fun getShakeAnimation(context: Context): Animation = getShakeAnimation(context, 0.15, 60.0)

        /**
         * get a shake animation and customize its appearance
         *
         * @param context Android context needed to get the animation xml
         * @param amplitude How big the shake is going to look
         * @param frequency Faster/slower oscillation of the shake
         * @return Animation - shake animation, can be applied to nearly everything
         */
        fun getShakeAnimation(context: Context, amplitude: Double, frequency: Double): Animation {
            // Each load gives a new Animation, so changing its interpolator here leaves other
            // shakes unchanged.
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)

            shake.interpolator = OscillationInterpolator(amplitude, frequency)

            return shake
        }

        fun isAnimationRunning(vararg animations: AnimatedVectorDrawableCompat): Boolean {
            // True when at least one drawable is running; with no arguments the result is false.
            val listOfRunningAnimations = animations.filter { it.isRunning }

            return !listOfRunningAnimations.isEmpty()
        }
    }
}

/** represents not visible */
const val TRANSPARENT = 0F

/** represents visible */
const val OPAQUE = 1F
