package com.ixtatia.ldsso.util

import java.util.concurrent.TimeoutException

internal object RemainingTimeCalculator {

    /**
     * @return the remaining time
     * @throws TimeoutException if the time is up already
     */
    @Throws(TimeoutException::class)
    fun calculateRemainingTime(startTimeInMillis: Int, totalTimeInMillis: Int): Int {
        val remainingTime = totalTimeInMillis - (System.currentTimeMillis().toInt() - startTimeInMillis)

        // Exactly zero remaining still counts as time left.
        if (remainingTime < 0) {
            throw TimeoutException()
        }

        return remainingTime
    }

}
