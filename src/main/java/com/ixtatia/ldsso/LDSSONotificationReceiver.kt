/*
 * Receives local broadcasts from the SSO service and routes each one by its action string to an
 * overridable callback that does nothing by default. A caller registers the receiver on the given
 * LocalBroadcastManager and later unregisters it. isRegistered reflects which of those two calls
 * was made last. Subclasses override only the callbacks they need.
 */
package com.ixtatia.ldsso

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixtatia.ldsso.data.LegalInfoPackageList
import com.ixtatia.ldsso.service.LDSSOServiceNotificationKeys

/**
 * Utility class used to receive and handle SSO Notifications.
 *
 * This utility class registers to Notifications sent from SSO-SDK and
 * allows to override empty callbacks.
 *
 */
open class LDSSONotificationReceiver(private val localBroadcastManager: LocalBroadcastManager) : BroadcastReceiver() {

    /**
     * True only between a registerNotificationReceiver call and the next
     * unregisterNotificationReceiver call, so callers can check it before unregistering.
     */
    var isRegistered = false
        private set

    fun registerNotificationReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(LDSSOServiceNotificationKeys.NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED.intentKey)
        intentFilter.addAction(LDSSOServiceNotificationKeys.NOTIFICATION_UPDATE_CHECK_COMPLETED.intentKey)
        intentFilter.addAction(LDSSOServiceNotificationKeys.NOTIFICATION_SHOW_LOADING_SCREEN.intentKey)
        intentFilter.addAction(LDSSOServiceNotificationKeys.NOTIFICATION_HIDE_LOADING_SCREEN.intentKey)
        intentFilter.addAction(LDSSOServiceNotificationKeys.NOTIFICATION_TOU_ACCEPTED.intentKey)
        // The receiver registers itself with this filter, so an instance reacts only to the
        // actions added above.
        localBroadcastManager.registerReceiver(this, intentFilter)
        isRegistered = true
    }

    fun unregisterNotificationReceiver() {
        localBroadcastManager.unregisterReceiver(this)
        isRegistered = false
    }

    /**
     * Intents that are null or have no action are ignored, and a compareTo result of zero means
     * the action string matches exactly.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action != null) {
            when {
                intent.action!!.compareTo(LDSSOServiceNotificationKeys.NOTIFICATION_LEGAL_INFO_PACKAGE_LIST_FETCHED.intentKey) == 0 -> {
                    // The package list is read as a Parcelable extra stored under the list key.
                    val legalInfoPackageList: LegalInfoPackageList =
                        intent.getParcelableExtra(LDSSOServiceNotificationKeys.EXTRA_LEGAL_INFO_PACKAGE_LIST.intentKey)
                    onLegalInfoPackageListFetched(legalInfoPackageList)
                }
                intent.action!!.compareTo(LDSSOServiceNotificationKeys.NOTIFICATION_UPDATE_CHECK_COMPLETED.intentKey) == 0 -> {
                    // If the acceptance extra is missing, the default true is passed, so the
                    // callback is told acceptance is required.
                    onUpdateCheckCompleted(
                        intent.getBooleanExtra(
                            LDSSOServiceNotificationKeys.EXTRA_ACCEPTANCE_REQUIRED.intentKey,
                            true
                        )
                    )
                }
                intent.action!!.compareTo(LDSSOServiceNotificationKeys.NOTIFICATION_SHOW_LOADING_SCREEN.intentKey) == 0 -> {
                    onShowLoadingScreen()
                }
                intent.action!!.compareTo(LDSSOServiceNotificationKeys.NOTIFICATION_HIDE_LOADING_SCREEN.intentKey) == 0 -> {
                    onHideLoadingScreen()
                }
            }
        }
    }

    /**
     * These callbacks are empty here and are meant to be overridden in a subclass.
     */
    open fun onLegalInfoPackageListFetched(legalInfoPackageList: LegalInfoPackageList) {}
    open fun onShowLoadingScreen() {}
    open fun onHideLoadingScreen() {}
    open fun onUpdateCheckCompleted(acceptanceRequired: Boolean) {}
}
