/*
 * Works out which LegalInfoType a Uri points to by searching its whole uppercased text for each
 * enum constant's name, returning null when none appears.
 */
package com.ixtatia.ldsso.extensions

import android.net.Uri
import com.ixtatia.ldsso.data.LegalInfoType
import java.util.Locale

/**
 * Extracts the [LegalInfoType] of the given [Uri]
 */
val Uri.legalInfoType: LegalInfoType?
    get() {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so a path like
        // "terms_of_use" always becomes "TERMS_OF_USE".
        val uriString = this.toString().toUpperCase(Locale.ROOT)
        // The branches are checked in order and the first match wins, so a Uri containing two
        // names yields the earlier one.
        return when {
            uriString.contains(LegalInfoType.INFORMATION_ABOUT.name) ->
                LegalInfoType.INFORMATION_ABOUT
            uriString.contains(LegalInfoType.APP_DESCRIPTION.name) ->
                LegalInfoType.APP_DESCRIPTION
            uriString.contains(LegalInfoType.TERMS_OF_USE.name) ->
                LegalInfoType.TERMS_OF_USE
            uriString.contains(LegalInfoType.DATA_PROTECTION_NOTICE.name) ->
                LegalInfoType.DATA_PROTECTION_NOTICE
            uriString.contains(LegalInfoType.FOSS_INFORMATION.name) ->
                LegalInfoType.FOSS_INFORMATION
            uriString.contains(LegalInfoType.THIRD_PARTY_CONTENT.name) ->
                LegalInfoType.THIRD_PARTY_CONTENT
            uriString.contains(LegalInfoType.LEGAL_NOTICE.name) ->
                LegalInfoType.LEGAL_NOTICE
            else -> null
        }
    }
