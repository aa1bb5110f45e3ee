package com.ixtatia.ldsso.service

import android.content.Intent
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtatia.ldsso.data.LegalInfoPackageList

/**
 * Broadcasts are local to the app process, so only receivers registered with the same
 * LocalBroadcastManager get them.
 */
class LDSSOServiceNotificationSender(private val localBroadcastManager: LocalBroadcastManager) {

    /**
     * This method will send a notification that a new packageList has been retrieved
     *
     * @param legalInfoPackageList the newly retrieved packageList
     */
    fun notifyLegalInfoPackageListFetched(legalInfoPackageList: LegalInfoPackageList) {
        val broadCastIntent =
            Intent(LDSSOServiceNotificationKeys.NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED.intentKey)
        // The package list travels as an Intent extra, so it must be Parcelable or Serializable.
        broadCastIntent.putExtra(
            LDSSOServiceNotificationKeys.EXTRA_LEGAL_INFO_PACKAGE_LIST.intentKey,
            legalInfoPackageList as Parcelable
        )
        localBroadcastManager.sendBroadcast(broadCastIntent)
    }

    /**
     * Will notify that the update check has completed
     *
     * @param acceptanceRequired if the terms of use must be accepted before the SDK can be used
     */
    fun notifyUpdateCheckCompleted(acceptanceRequired: Boolean) {
        // Sent once per update check; the loading screen is hidden by a separate notification
        // rather than by this one.
        val broadCastIntent =
            Intent(LDSSOServiceNotificationKeys.NOTIFICATION_UPDATE_CHECK_COMPLETED.intentKey)
        broadCastIntent.putExtra(
            LDSSOServiceNotificationKeys.EXTRA_ACCEPTANCE_REQUIRED.intentKey,
            acceptanceRequired
        )
        localBroadcastManager.sendBroadcast(broadCastIntent)
    }

    /**
     * Carries no extras; the action alone tells receivers to show the loading screen.
     */
    fun notifyShowLoadingScreen() {
        val broadCastIntent =
            Intent(LDSSOServiceNotificationKeys.NOTIFICATION_SHOW_LOADING_SCREEN.intentKey)
        localBroadcastManager.sendBroadcast(broadCastIntent)
    }

    fun notifyHideLoadingScreen() {
        val broadCastIntent =
            Intent(LDSSOServiceNotificationKeys.NOTIFICATION_HIDE_LOADING_SCREEN.intentKey)
        localBroadcastManager.sendBroadcast(broadCastIntent)
    }
}
