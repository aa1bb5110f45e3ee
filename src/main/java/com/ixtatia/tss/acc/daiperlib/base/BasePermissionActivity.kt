/*
 * Supplies the two permission dialogs inside an activity by implementing the listener interface.
 * The custom dialog settles its promise from its yes and no buttons. A system request stores its
 * deferred in requestMap under a fresh random request code; onRequestPermissionsResult later looks
 * that code up, settles the deferred and frees the code.
 */
package com.ixtatia.tss.acc.daiperlib.base

import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.ixtatia.tss.acc.daiperlib.OnPermissionRequestListener
import com.ixtatia.tss.acc.daiperlib.model.PermissionRequest
import com.ixtatia.tss.acc.styleguide.StyleguideContextWrapper
import com.ixtatia.tss.acc.styleguide.view.InformationDialog

import java.util.HashMap
import java.util.Random

import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

abstract class BasePermissionActivity : AppCompatActivity(), OnPermissionRequestListener {

    /**
     * Holds one pending deferred for each system request still waiting for its result, keyed by
     * request code.
     */
    private val requestMap: HashMap<Int, DeferredObject<Void, Void, Void>> = HashMap()
    private val RANDOM_MAX = 1000

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(StyleguideContextWrapper.wrap(newBase))
    }

    override fun onCustomDialogForPermissionRequested(permissionRequest: PermissionRequest): Promise<Void, Void, Void> {
        val deferred = DeferredObject<Void, Void, Void>()

        InformationDialog.Builder(this)
                .setTitle(permissionRequest.title)
                .setMessage(permissionRequest.reason)
                .setHint(permissionRequest.hint)
                .setNegativeButton(getString(android.R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                    deferred.reject(null)
                }
                .setPositiveButton(getString(android.R.string.yes)) { dialog, _ ->
                    deferred.resolve(null)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        return deferred.promise()
    }

    override fun onSystemDialogForPermissionRequested(permissionRequest: PermissionRequest): Promise<Void, Void, Void> {
        //Generate random number to handle system request
        var randomNumber = random(0, RANDOM_MAX)
        // Draws again while the code is taken, so no two pending requests share a code.
        while (requestMap.containsKey(randomNumber)) randomNumber = random(0, RANDOM_MAX)

        val deferred: DeferredObject<Void, Void, Void> = DeferredObject<Void, Void, Void>()
        requestMap[randomNumber] = deferred

        ActivityCompat.requestPermissions(this, Array<String>(1, { permissionRequest.permission }), randomNumber)

        return deferred.promise()
    }

    private fun random(from: Int, to: Int): Int {
        // Returns a value in [from, to): with 0 and 1000, nextInt(1000) yields 0 to 999, which
        // fits within the request codes ActivityCompat accepts.
        return Random().nextInt(to - from) + from
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val deferred = requestMap[requestCode]
        // Only the first result is checked, since each request asks for exactly one permission. An
        // empty result array, as when the request is interrupted, counts as a refusal.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A code missing from requestMap yields null, and then neither branch has any effect.
            deferred?.resolve(null)
        } else {
            deferred?.reject(null)
        }
        // Freeing the code lets a later request reuse it.
        requestMap.remove(requestCode)
    }
}
