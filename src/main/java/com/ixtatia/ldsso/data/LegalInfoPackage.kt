package com.ixtatia.ldsso.data

import android.os.Parcel
import android.os.Parcelable
import com.ixtatia.ldsso.util.HtmlAnalyzer
import com.ixtatia.ldsso.util.HtmlModifier
import java.io.Serializable

/**
 * Class representing a legal Info package.
 *
 * Holds [LegalInfo] instances separated by the [LegalInfoType].
 * The order of the declared variables equals the order of ordinals in the enum [LegalInfoType]
 *
 * This class is [Parcelable] and [Serializable].
 */

class LegalInfoPackage(
        /**
         * [LegalInfoLanguage].
         */
        val legalInfoLanguage: String,
        /**
         * [LegalInfo] - Information about.
         */
        val informationAbout: LegalInfo,
        /**
         * [LegalInfo] - App Description.
         */
        val appDescription: LegalInfo,
        /**
         * [LegalInfo] - Terms of Use.
         */
        val termsOfUse: LegalInfo,
        /**
         * [LegalInfo] - Data Protection Notice.
         */
        val dataProtectionNotice: LegalInfo,
        /**
         * [LegalInfo] - free open source software information.
         */
        val fossInformation: LegalInfo,
        /**
         * [LegalInfo] - Information about Third Party Content.
         */
        val thirdPartyContent: LegalInfo,
        /**
         * [LegalInfo] - Legal Notice.
         */
        val legalNotice: LegalInfo) : Parcelable, Serializable {

    /**
     * The read order must mirror writeToParcel exactly: the language string, then the seven
     * entries in LegalInfoType ordinal order. Swapping any two reads would put content into the
     * wrong category without raising an error.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(LegalInfo::class.java.classLoader),
            parcel.readParcelable(LegalInfo::class.java.classLoader),
            parcel.readParcelable(LegalInfo::class.java.classLoader),
            parcel.readParcelable(LegalInfo::class.java.classLoader),
            parcel.readParcelable(LegalInfo::class.java.classLoader),
            parcel.readParcelable(LegalInfo::class.java.classLoader),
            parcel.readParcelable(LegalInfo::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legalInfoLanguage)
        // Each entry is written with its class name, which is why the reading constructor passes
        // LegalInfo's class loader.
        parcel.writeParcelable(informationAbout, flags)
        parcel.writeParcelable(appDescription, flags)
        parcel.writeParcelable(termsOfUse, flags)
        parcel.writeParcelable(dataProtectionNotice, flags)
        parcel.writeParcelable(fossInformation, flags)
        parcel.writeParcelable(thirdPartyContent, flags)
        parcel.writeParcelable(legalNotice, flags)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android needs a static CREATOR field to rebuild the object. Naming the companion object
     * CREATOR makes that field visible from Java.
     */
    companion object CREATOR : Parcelable.Creator<LegalInfoPackage> {
        override fun createFromParcel(parcel: Parcel): LegalInfoPackage {
            return LegalInfoPackage(parcel)
        }

        override fun newArray(size: Int): Array<LegalInfoPackage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Constructor with a [LegalInfoLanguage].
     *
     * @param legalInfoLanguage [LegalInfoLanguage] (e.g. EN - English_GB).
     * @param informationAbout [LegalInfo] - Information about.
     * @param appDescription [LegalInfo] - App Description.
     * @param termsOfUse [LegalInfo] - Terms of Use.
     * @param dataProtectionNotice [LegalInfo] - Data Protection Notice.
     * @param fossInformation [LegalInfo] - free open source software information.
     * @param thirdPartyContent [LegalInfo] - Information about Third Party Content.
     * @param legalNotice [LegalInfo] - Legal Notice.
     */
    @Deprecated(message = "LegalInfoLanguage is replaced by <code>String</code> containing an IETF BCP 47 language tag.", replaceWith = ReplaceWith("LegalInfoPackage(legalInfoLanguage.shortCode, informationAbout, appDescription,termsOfUse, dataProtectionNotice, fossInformation, thirdPartyContent, legalNotice)"))
    constructor(legalInfoLanguage: LegalInfoLanguage,
                informationAbout: LegalInfo,
                appDescription: LegalInfo,
                termsOfUse: LegalInfo,
                dataProtectionNotice: LegalInfo,
                fossInformation: LegalInfo,
                thirdPartyContent: LegalInfo, legalNotice: LegalInfo) : this(legalInfoLanguage.shortCode, informationAbout, appDescription, termsOfUse, dataProtectionNotice, fossInformation, thirdPartyContent, legalNotice)

    /**
     * Get a [LegalInfo] entry from a certain [LegalInfoType].
     *
     * @param legalInfoType the  [LegalInfoType] of the data set to be returned.
     * @return the [LegalInfo] from the [LegalInfoType] set.
     */
    @Throws(IllegalArgumentException::class)
    fun getLegalInfo(legalInfoType: LegalInfoType): LegalInfo {
        // The when covers every enum constant with no else branch. Adding a LegalInfoType constant
        // therefore causes a compile error here until a matching field is added. Nothing in this
        // body throws, despite the @Throws declaration.
        return when (legalInfoType) {
            LegalInfoType.INFORMATION_ABOUT -> informationAbout

            LegalInfoType.APP_DESCRIPTION -> appDescription

            LegalInfoType.TERMS_OF_USE -> termsOfUse

            LegalInfoType.DATA_PROTECTION_NOTICE -> dataProtectionNotice

            LegalInfoType.FOSS_INFORMATION -> fossInformation

            LegalInfoType.THIRD_PARTY_CONTENT -> thirdPartyContent

            LegalInfoType.LEGAL_NOTICE -> legalNotice
        }
    }

    /**
     * Returns the concatenation of all [LegalInfo] [String]'s. The [String] has been analyzed and manipulated by [HtmlModifier].
     * @return All infos appended in an HTML document.
     */
    val htmlContent: String
        get() {
            // A new analyzer and modifier are created each time the property is read, so the
            // concatenation and processing run on every access.
            val htmlAnalyzer = HtmlAnalyzer()
            val htmlModifier = HtmlModifier(htmlAnalyzer)
            // The fragments are appended in LegalInfoType ordinal order with no separator between
            // them. For example, "<p>A</p>" and "<p>B</p>" become "<p>A</p><p>B</p>" before the
            // HTML tags are added.
            val htmlBuilder = StringBuilder().append(informationAbout.htmlContent)
                    .append(appDescription.htmlContent)
                    .append(termsOfUse.htmlContent)
                    .append(dataProtectionNotice.htmlContent)
                    .append(fossInformation.htmlContent)
                    .append(thirdPartyContent.htmlContent)
                    .append(legalNotice.htmlContent)
            // The combined fragments are wrapped into a single HTML document once, not separately
            // for each entry.
            return htmlModifier.getHtmlWithHtmlTags(htmlBuilder.toString())
        }
}
