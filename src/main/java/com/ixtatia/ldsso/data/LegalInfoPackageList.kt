/*
 * Wraps a LegalStatus and a list of LegalInfoPackage objects so both can travel through an Android
 * Parcel or Java serialization. writeToParcel writes the status and then the list, and the Parcel
 * constructor reads them back in that same order, rebuilding each package through
 * LegalInfoPackage.CREATOR.
 */
package com.ixtatia.ldsso.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * List class containing a list of [LegalInfoPackage]s together with a [LegalStatus].
 *
 * This class is [Parcelable] and [Serializable].
 *
 * @See [LegalStatus]
 */


class LegalInfoPackageList(
        /**
         * [LegalStatus].
         */
        val legalStatus: LegalStatus,
        /**
         * [LegalInfoPackage].
         */
        val legalInfoPackageList: List<LegalInfoPackage>) : Parcelable, Serializable {

    /**
     * The reads must keep the order used in writeToParcel: status first, then the package list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(LegalStatus::class.java.classLoader),
            parcel.createTypedArrayList(LegalInfoPackage.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(legalStatus, flags)
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor.
        parcel.writeTypedList(legalInfoPackageList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalInfoPackageList> {
        override fun createFromParcel(parcel: Parcel): LegalInfoPackageList {
            return LegalInfoPackageList(parcel)
        }

        override fun newArray(size: Int): Array<LegalInfoPackageList?> {
            return arrayOfNulls(size)
        }
    }
}
