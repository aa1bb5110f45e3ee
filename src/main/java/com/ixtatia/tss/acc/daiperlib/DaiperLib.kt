/*
 * Runs permission requests as promise chains. Each request goes first to the listener's custom
 * dialog and then, on Android M and later, to its system dialog. A grant is recorded in the
 * settings manager before the returned promise resolves, and a request already recorded as granted
 * resolves at once without calling the listener. Multiple requests run one at a time from the end
 * of the list backwards: requestRecursive calls requestSinglePermission and passes the outcome to
 * onDone or onFail. Those two shrink the shared mutable list and then either recurse or settle the
 * single outer deferred, so the caller must not change that list while a chain runs.
 */
package com.ixtatia.tss.acc.daiperlib

import android.content.Context
import android.os.Build
import android.os.Handler

import com.ixtatia.tss.acc.daiperlib.model.PermissionRequest
import com.ixtatia.tss.acc.daiperlib.settings.SettingsManager

import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

class DaiperLib internal constructor(private val settingsManager: SettingsManager,
                                     private val mainHandler: Handler) {

    /**
     * Binds the handler to the context's main looper, so every listener call posted in
     * requestSinglePermission runs on the main thread.
     */
    constructor(context: Context) : this(SettingsManager(context), Handler(context.mainLooper))

    init {
        // Runs once per instance, before any query or request can read the stored grant state.
        settingsManager.syncPermissionsWithSystem()
    }

    /**
     * Answers from the settings manager, which setPermissionGranted below updates after each
     * accepted request.
     */
    fun isPermissionGranted(permission: String): Boolean {
        return settingsManager.isPermissionGranted(permission)
    }

    fun requestSinglePermission(permissionRequest: PermissionRequest,
                                onPermissionRequestListener: OnPermissionRequestListener): Promise<Void, Void, Void> {

        val deferred: DeferredObject<Void, Void, Void> = DeferredObject<Void, Void, Void>()

        //check if permission has already been granted
        if (isPermissionGranted(permissionRequest.permission)) {
            // Resolves synchronously, so the listener is never called for a permission already
            // recorded as granted.
            deferred.resolve(null)
        } else {
            // Posting defers both dialogs to the main thread, so the promise is returned before
            // either dialog appears.
            mainHandler.post(object : Runnable {
                override fun run() {
                    onPermissionRequestListener.onCustomDialogForPermissionRequested(permissionRequest)
                            .done(object : DoneCallback<Void> {
                                override fun onDone(result: Void?) {
                                    // Runtime permission prompts exist only from Android M. On
                                    // older versions permissions are granted at install, so
                                    // approval in the custom dialog alone counts as a grant.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        onPermissionRequestListener.onSystemDialogForPermissionRequested(permissionRequest)
                                                .done(object : DoneCallback<Void> {
                                                    override fun onDone(result: Void?) {
                                                        // Records the grant before resolving, so a later
                                                        // isPermissionGranted call for this permission
                                                        // short-circuits.
                                                        settingsManager.setPermissionGranted(permissionRequest.permission, true)
                                                        deferred.resolve(null)
                                                    }
                                                })
                                                .fail(object : FailCallback<Void?> {
                                                    override fun onFail(rejection: Void?) {
                                                        // A refusal in the system dialog rejects without
                                                        // recording anything, so the next request for this
                                                        // permission asks again.
                                                        deferred.reject(null)
                                                    }
                                                })
                                    } else {
                                        settingsManager.setPermissionGranted(permissionRequest.permission, true)
                                        deferred.resolve(null)
                                    }
                                }
                            })
                            .fail(object : FailCallback<Void> {
                                override fun onFail(rejection: Void?) {
                                    // A refusal in the custom dialog rejects before the system
                                    // dialog is ever shown.
                                    deferred.reject(null)
                                }
                            })
                }
            })
        }

        return deferred.promise()
    }

    fun requestMultiplePermissions(permissionRequests: MutableList<PermissionRequest>,
                                   onPermissionRequestListener: OnPermissionRequestListener,
                                   permissionsAreDependent: Boolean): Promise<Void, Void, Void> {

        val deferred: DeferredObject<Void, Void, Void> = DeferredObject<Void, Void, Void>()

        requestRecursive(deferred, permissionRequests, onPermissionRequestListener, permissionsAreDependent)

        return deferred.promise()
    }

    private fun requestRecursive(deferredObject: DeferredObject<Void, Void, Void>,
                                 permissionRequests: MutableList<PermissionRequest>,
                                 onPermissionRequestListener: OnPermissionRequestListener,
                                 permissionsAreDependent: Boolean) {
        // Takes the last element, so requests run from the end of the list to the front; for [A,
        // B, C] the order is C, B, A. The list must not be empty, because last() throws
        // NoSuchElementException.
        val permissionRequest = permissionRequests.last()

        requestSinglePermission(permissionRequest, onPermissionRequestListener)
                .done(object : DoneCallback<Void> {
                    override fun onDone(result: Void?) {
                        onDone(deferredObject, permissionRequests, permissionRequest, onPermissionRequestListener, permissionsAreDependent)
                    }
                })
                .fail(object : FailCallback<Void> {
                    override fun onFail(rejection: Void?) {
                        onFail(deferredObject, permissionRequests, permissionRequest, onPermissionRequestListener, permissionsAreDependent)
                    }
                })
    }

    internal fun onDone(deferredObject: DeferredObject<Void, Void, Void>,
                        permissionRequests: MutableList<PermissionRequest>,
                        permissionRequest: PermissionRequest,
                        onPermissionRequestListener: OnPermissionRequestListener,
                        permissionsAreDependent: Boolean) {
        // Removing the finished request lets the next last() pick the one before it; once none
        // remain, the whole chain resolves.
        permissionRequests.remove(permissionRequest)
        if (permissionRequests.isNotEmpty()) {
            requestRecursive(deferredObject, permissionRequests, onPermissionRequestListener, permissionsAreDependent)
        } else {
            deferredObject.resolve(null)
        }
    }

    private fun onFail(deferredObject: DeferredObject<Void, Void, Void>,
                       permissionRequests: MutableList<PermissionRequest>,
                       permissionRequest: PermissionRequest,
                       onPermissionRequestListener: OnPermissionRequestListener,
                       permissionsAreDependent: Boolean) {
        // Independent requests skip a refusal and carry on, so the outer promise resolves even
        // when every permission was denied, while dependent requests stop at the first refusal.
        // For example, with [A, B, C] and B refused, the independent mode asks C, B, A and
        // resolves, while the dependent mode asks C, B and rejects without asking A.
        if (!permissionsAreDependent) {
            permissionRequests.remove(permissionRequest)
            if (!permissionRequests.isEmpty()) {
                requestRecursive(deferredObject, permissionRequests, onPermissionRequestListener, permissionsAreDependent)
            } else {
                deferredObject.resolve(null)
            }
        } else {
            deferredObject.reject(null)
        }
    }
}
