package com.ixtatia.tss.acc.styleguide.view

import android.view.animation.Interpolator

/**
 * Damped oscillation around the end value: starts at 0, swings past 1 and settles at 1. A smaller
 * amplitude damps faster; the frequency sets how fast it swings.
 */
class OscillationInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    override fun getInterpolation(time: Float): Float =
        (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time)).toFloat()
}
