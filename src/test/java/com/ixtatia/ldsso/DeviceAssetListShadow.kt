package com.ixtatia.ldsso

import android.content.res.AssetManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowArscAssetManager14

/**
 * Robolectric lists the files below an asset folder ("de-DE/TERMS_OF_USE"), a device its entries
 * ("de-DE"); this lists them as a device does, which LDSSOHelper.getAvailableLanguagePacks needs.
 */
@Suppress("ACCIDENTAL_OVERRIDE")
@Implements(AssetManager::class)
class DeviceAssetListShadow : ShadowArscAssetManager14() {
    companion object {
        /**
         * Everything after the first slash and all duplicates are dropped, so de-DE/TERMS_OF_USE
         * and de-DE/LEGAL_NOTICE become one de-DE.
         */
        @JvmStatic
        @Implementation
        fun nativeList(ptr: Long, path: String): Array<String> =
            ShadowArscAssetManager14.nativeList(ptr, path)!!.map { it.substringBefore('/') }.distinct().toTypedArray()
    }
}
