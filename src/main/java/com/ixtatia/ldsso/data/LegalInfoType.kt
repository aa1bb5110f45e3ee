package com.ixtatia.ldsso.data

/**
 * Enum type containing the provided LegalInfo categories.
 *
 * Values of Enums are used for identification of a LegalInfo (consisting of content [String] and timestamp).
 */

enum class LegalInfoType
{
    // The declaration order defines the ordinals that LegalInfoPackage follows in its fields, in
    // the parcel layout and when building htmlContent. HtmlLink matches these names as plain text,
    // so reordering or renaming constants changes both behaviours.
    INFORMATION_ABOUT,
    APP_DESCRIPTION, // APP DESCRIPTION
    TERMS_OF_USE, // TERMS OF USE
    DATA_PROTECTION_NOTICE, // DATA PROTECTION NOTICE
    FOSS_INFORMATION, // INFORMATION ABOUT FREE AND OPEN SOURCE SOFTWARE
    THIRD_PARTY_CONTENT, // INFORMATION ABOUT THIRD PARTY CONTENT
    LEGAL_NOTICE // LEGAL NOTICE
}
