/*
 * Keeps, in private shared preferences, an on/off flag for each permission name and reports a
 * permission as granted only when that flag and the system grant both hold. Syncing turns flags
 * off for permissions the system no longer grants.
 */
package com.ixtatia.tss.acc.daiperlib.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.PermissionChecker

private const val SHARED_PREFERENCES_NAME = "daiperlib"

class SettingsManager(private var context: Context) {
    private var sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * For example, a permission the system has granted but whose flag was never stored gives
     * false, because both checks must pass.
     */
    fun isPermissionGranted(permission: String): Boolean {
        val isSystemPermissionGranted = (PermissionChecker.checkSelfPermission(context, permission)
                == PermissionChecker.PERMISSION_GRANTED)
        val isInternalPermissionGranted = sharedPreferences.contains(permission)
                && sharedPreferences.getBoolean(permission, false)

        return isSystemPermissionGranted && isInternalPermissionGranted
    }

    fun setPermissionGranted(permission: String, granted: Boolean) {
        sharedPreferences.edit().putBoolean(permission, granted).apply()
    }

    fun syncPermissionsWithSystem() {
        // Each stored key is checked as a permission name against the system, and only the ones
        // the system does not grant are kept.
        val preferences = sharedPreferences.all.filter { (key, _) ->
            PermissionChecker.checkSelfPermission(context, key) !=
                    PermissionChecker.PERMISSION_GRANTED
        }

        preferences.forEach { (key, _) -> setPermissionGranted(key, false) }
    }
}
