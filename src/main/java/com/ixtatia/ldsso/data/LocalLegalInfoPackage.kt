/*
 * Holds a language tag and seven asset directory paths for one legal info package, and lets the
 * package travel between Android components as a Parcelable. The primary constructor stores the
 * values. A deprecated secondary constructor turns an older language type into its shortCode
 * string. The parcel constructor and writeToParcel must use the same field order, and CREATOR
 * rebuilds instances through the parcel constructor.
 */
package com.ixtatia.ldsso.data

import android.os.Parcel
import android.os.Parcelable

/**
 * This class groups paths to the assets containing particular legal information.
 *
 * @param legalInfoLanguage        the language of the entire legal information package.
 * @param informationAboutAssetDirectoryPath
 *                                 folder containing the information about legal info.
 * @param appDescriptionAssetDirectoryPath
 *                                 folder containing the information about the app.
 * @param termsOfUseAssetDirectoryPath
 *                                 folder containing the terms of use.
 * @param dataProtectionNoticeAssetDirectoryPath
 *                                 folder containing the data protection notice.
 * @param fossInformationAssetDirectoryPath
 *                                 folder containing the FOSS information.
 * @param thirdPartyContentAssetDirectoryPath
 *                                 folder containing third party contents.
 * @param legalNoticeAssetDirectoryPath
 *                                 folder containing the legal notice.
 */
data class LocalLegalInfoPackage(
        val legalInfoLanguage: String,
        val informationAboutAssetDirectoryPath: String,
        val appDescriptionAssetDirectoryPath: String,
        val termsOfUseAssetDirectoryPath: String,
        val dataProtectionNoticeAssetDirectoryPath: String,
        val fossInformationAssetDirectoryPath: String,
        val thirdPartyContentAssetDirectoryPath: String,
        val legalNoticeAssetDirectoryPath: String
) : Parcelable {

    /**
     * The ReplaceWith expression lets the IDE rewrite callers to the primary constructor, passing
     * the short code where the language string goes.
     */
    @Deprecated(
            message = "<code>LegalInfoLanguage</code> is replaced by <code>String</code> containing an IETF BCP 47 language tag.",
            replaceWith = ReplaceWith(
                    "LocalLegalInfoPackage(" +
                            "legalInfoLanguageOld.shortCode," +
                            "informationAboutAssetDirectoryPath," +
                            "appDescriptionAssetDirectoryPath," +
                            "termsOfUseAssetDirectoryPath," +
                            "dataProtectionNoticeAssetDirectoryPath," +
                            "fossInformationAssetDirectoryPath," +
                            "thirdPartyContentAssetDirectoryPath," +
                            "legalNoticeAssetDirectoryPath" +
                            ")"
            )
    )
    /**
     * Delegates straight to the primary constructor, so the result equals one built from the same
     * shortCode string; data class equality covers only primary constructor properties.
     */
    constructor(
            legalInfoLanguageOld: LegalInfoLanguage,
            informationAboutAssetDirectoryPath: String,
            appDescriptionAssetDirectoryPath: String,
            termsOfUseAssetDirectoryPath: String,
            dataProtectionNoticeAssetDirectoryPath: String,
            fossInformationAssetDirectoryPath: String,
            thirdPartyContentAssetDirectoryPath: String,
            legalNoticeAssetDirectoryPath: String) :
            this(
                    legalInfoLanguageOld.shortCode,
                    informationAboutAssetDirectoryPath,
                    appDescriptionAssetDirectoryPath,
                    termsOfUseAssetDirectoryPath,
                    dataProtectionNoticeAssetDirectoryPath,
                    fossInformationAssetDirectoryPath,
                    thirdPartyContentAssetDirectoryPath,
                    legalNoticeAssetDirectoryPath
            )

    /**
     * Reads eight strings in the order writeToParcel wrote them. Each !! throws
     * NullPointerException if a read yields null, so a parcel with a null entry cannot produce an
     * instance.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * Writes the language first and then the seven paths, matching the parcel constructor. All
     * fields are strings, so swapping two writes would not fail; it would silently swap those
     * fields on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legalInfoLanguage)
        parcel.writeString(informationAboutAssetDirectoryPath)
        parcel.writeString(appDescriptionAssetDirectoryPath)
        parcel.writeString(termsOfUseAssetDirectoryPath)
        parcel.writeString(dataProtectionNoticeAssetDirectoryPath)
        parcel.writeString(fossInformationAssetDirectoryPath)
        parcel.writeString(thirdPartyContentAssetDirectoryPath)
        parcel.writeString(legalNoticeAssetDirectoryPath)
    }

    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<LocalLegalInfoPackage> {
        override fun createFromParcel(parcel: Parcel): LocalLegalInfoPackage {
            return LocalLegalInfoPackage(parcel)
        }

        /**
         * Every slot starts as null and is filled when a typed array is read.
         */
        override fun newArray(size: Int): Array<LocalLegalInfoPackage?> {
            return arrayOfNulls(size)
        }
    }
}
