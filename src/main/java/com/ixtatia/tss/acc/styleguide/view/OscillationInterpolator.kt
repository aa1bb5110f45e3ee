package com.ixtatia.tss.acc.styleguide.view

import android.view.animation.Interpolator

/**
 * Damped oscillation around the end value: starts at 0, swings past 1 and settles at 1. A smaller
 * amplitude damps faster; the frequency sets how fast it swings.
 */
class OscillationInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    /** What the damped swing still lacks of 1 at the end; it is made up in step with time, so 1 ends it exactly. */
    private val shortfall = Math.exp(-1 / amplitude) * Math.cos(frequency)

    /**
     * At time 0 this gives 1 − 1·1 + 0 = 0. At time 1 it gives 1 − shortfall + shortfall = 1.
     */
    override fun getInterpolation(time: Float): Float =
        (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time) + time * shortfall).toFloat()
}
