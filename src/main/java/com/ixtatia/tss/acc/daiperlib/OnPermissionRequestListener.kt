/*
 * Lets the caller show both dialogs; resolving a returned promise means the request was accepted,
 * and rejecting means it was refused.
 */
package com.ixtatia.tss.acc.daiperlib

import com.ixtatia.tss.acc.daiperlib.model.PermissionRequest

import org.jdeferred.Promise

interface OnPermissionRequestListener {

    fun onCustomDialogForPermissionRequested(permissionRequest: PermissionRequest): Promise<Void, Void, Void>

    fun onSystemDialogForPermissionRequested(permissionRequest: PermissionRequest): Promise<Void, Void, Void>
}
