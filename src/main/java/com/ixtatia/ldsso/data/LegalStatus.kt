package com.ixtatia.ldsso.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.json.JSONObject

/**
 * Holds the legal revision and consent flags; it is both Parcelable and Serializable, so any new
 * field must be handled in the parcel constructor and writeToParcel as well.
 */
class LegalStatus() : Parcelable, Serializable {
    var revision: Int = DEFAULT_REVISION
        private set //TODO: should setter be private? parcelable init uses it
    var isConsentNeeded: Boolean = false
        private set //TODO: should setter be private? parcelable init uses it
    var isAccepted: Boolean = false

    constructor(parcel: Parcel) : this() {
        revision = parcel.readInt()
        // Read order must match writeToParcel exactly: revision int, then consent byte, then
        // accepted byte.
        isConsentNeeded = parcel.readByte() != 0.toByte()
        isAccepted = parcel.readByte() != 0.toByte()
    }

    constructor(json: String) : this() {
        val jsonObject = JSONObject(json)
        // getInt and getBoolean throw JSONException when either key is missing or has the wrong
        // type, so malformed JSON fails construction instead of defaulting.
        revision = jsonObject.getInt("revision")
        isConsentNeeded = jsonObject.getBoolean("consentNeeded")
        // treated as accepted whenever no consent is needed
        isAccepted = !isConsentNeeded
    }

    override fun toString(): String {
        // isAccepted is left out of this text.
        return "LegalInfo [revision=$revision, consentNeeded=$isConsentNeeded]"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(revision)
        parcel.writeByte((if (isConsentNeeded) 1 else 0).toByte())
        parcel.writeByte((if (isAccepted) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Android Parcelable contract looks up this static field to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<LegalStatus> {
        override fun createFromParcel(parcel: Parcel): LegalStatus {
            return LegalStatus(parcel)
        }

        override fun newArray(size: Int): Array<LegalStatus?> {
            return arrayOfNulls(size)
        }

        /**
         * The value to represent the lack of any revision number.
         */
        val DEFAULT_REVISION = -1
    }

}
