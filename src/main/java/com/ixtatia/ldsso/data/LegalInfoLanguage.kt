package com.ixtatia.ldsso.data

/**
 * Class defining a current supported Language.
 */
@Deprecated(message = "to be replaced by <code>String</code> containing an IETF BCP 47 language tag (like \"en-GB\").", replaceWith = ReplaceWith("String"))
enum class LegalInfoLanguage
/**
 * Constructor with a shortCode identifying the language.
 *
 * @param shortCode [String] short code of the language.
 */
constructor(
        /**
         * The short code identifying this language.
         */
        val shortCode: String) {
    // The short codes are two-letter uppercase codes. Norwegian uses "NB", not "NO". This class's
    // own toString() is not overridden, so toString() returns the constant name, such as
    // "ENGLISH", not the short code.
    ENGLISH("EN"),
    FRENCH("FR"),
    SPANISH("ES"),
    PORTUGUESE("PT"),
    ITALIAN("IT"),
    GERMAN("DE"),
    CHINESE("ZH"),
    DUTCH("NL"),
    JAPANESE("JA"),
    KOREAN("KO"),
    VIETNAMESE("VI"),
    RUSSIAN("RU"),
    SWEDISH("SV"),
    DANISH("DA"),
    FINNISH("FI"),
    NORWEGIAN("NB"),
    TURKISH("TR"),
    GREEK("EL"),
    INDONESIAN("ID"),
    MALAY("MS"),
    THAI("TH"),
    HINDI("HI"),
    HUNGARIAN("HU"),
    POLISH("PL"),
    CZECH("CS"),
    SLOVAK("SK"),
    UKRAINIAN("UK"),
    CROATIAN("HR"),
    CATALAN("CA"),
    ROMANIAN("RO"),
    HEBREW("HE"),
    ARABIC("AR"),
    BULGARIAN("BG"),
    SLOVENIAN("SL"),
    SERBIAN("SR")
}
