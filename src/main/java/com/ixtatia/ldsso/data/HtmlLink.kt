package com.ixtatia.ldsso.data

/**
 * Holds one link parsed from HTML. The link target is used as an identifier: only an exact,
 * case-sensitive match of an enum constant name maps to a legal info type.
 */
class HtmlLink(val link: String, val linkText: String, val htmlTag: String) {

    /**
     * Method to find if the obtained link is valid Legal Info link(identifier) or not
     *
     * @return [LegalInfoType]if correct identifier is found or `null`
     */
    val legalInfoType: LegalInfoType?
        get() = if (link == LegalInfoType.INFORMATION_ABOUT.name) {
            // Each branch compares against the constant's name, so renaming a LegalInfoType
            // constant silently stops matching links that use the old name.
            LegalInfoType.INFORMATION_ABOUT
        } else if (link == LegalInfoType.APP_DESCRIPTION.name) {
            LegalInfoType.APP_DESCRIPTION
        } else if (link == LegalInfoType.TERMS_OF_USE.name) {
            LegalInfoType.TERMS_OF_USE
        } else if (link == LegalInfoType.DATA_PROTECTION_NOTICE.name) {
            LegalInfoType.DATA_PROTECTION_NOTICE
        } else if (link == LegalInfoType.FOSS_INFORMATION.name) {
            LegalInfoType.FOSS_INFORMATION
        } else if (link == LegalInfoType.THIRD_PARTY_CONTENT.name) {
            LegalInfoType.THIRD_PARTY_CONTENT
        } else if (link == LegalInfoType.LEGAL_NOTICE.name) {
            LegalInfoType.LEGAL_NOTICE
        } else {
            // Any link that is not exactly one of the seven constant names, including an empty
            // string, yields null.
            null
        }

    override fun toString(): String {
        // The HTML tag is left out of this text.
        return "Link : $link Link Text : $linkText"
    }
}
