package com.ixtatia.ldsso.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

/**
 * Class holding the html content and the date of the latest update.
 *
 * This class is [Parcelable] and [Serializable].
 */

class LegalInfo(
        /**
         * the html content as [String].
         */
        val htmlContent: String,
        /**
         * The [Date] when the entry was lastly modified.
         */
        val lastModifiedAt: Date): Parcelable, Serializable {

    override fun toString(): String = "LegalInfo [htmlContent=$htmlContent, lastModifiedAt=$lastModifiedAt]"

    /**
     * The fields must be read in the same order writeToParcel writes them: the string first, then
     * the epoch milliseconds rebuilt into a Date.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            Date(parcel.readLong())) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(htmlContent)
        // Only the millisecond value is stored, so the Date is recreated as a new instance with
        // the same time.
        parcel.writeLong(lastModifiedAt.time)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild this class from a parcel. Naming
     * the companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<LegalInfo> {
        override fun createFromParcel(parcel: Parcel): LegalInfo {
            return LegalInfo(parcel)
        }

        override fun newArray(size: Int): Array<LegalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
