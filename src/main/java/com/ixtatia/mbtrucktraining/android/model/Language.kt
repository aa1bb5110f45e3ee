/*
 * Enumerates the supported languages. Each entry pairs a display-name string resource, the
 * language's own name in autologic, and a flag drawable. Constant names are two-letter language
 * codes, and UNKNOWN supplies a fallback with a generic language icon.
 */
package com.ixtatia.mbtrucktraining.android.model

import com.ixtatia.mbtrucktraining.android.R

//List of Languages.
//Order is provided in the "autologic" attribute.
enum class Language(val resource: Int,
                    val autologic: String,
                    val flagResource: Int) {
    /**
     * Declaration order sets each ordinal and the order of values(). Entries are sorted by
     * autologic, with Latin scripts first, then Greek, Cyrillic and Korean, so a new language
     * belongs at its sorted place rather than at the end.
     */
    CS(R.string.language_item_czech, "Ceština", R.drawable.ic_czech),
    DA(R.string.language_item_dansk, "Dansk", R.drawable.ic_danish),
    DE(R.string.language_item_german, "Deutsch", R.drawable.ic_german),
    ET(R.string.language_item_estonian, "Eesti", R.drawable.ic_estonian),
    EN(R.string.language_item_english, "English", R.drawable.ic_english_uk),
    ES(R.string.language_item_spanish, "Español", R.drawable.ic_spanish),
    FR(R.string.language_item_french, "Français", R.drawable.ic_french),
    HR(R.string.language_item_croatian, "Hrvatski", R.drawable.ic_croatian),
    IS(R.string.language_item_icelandic, "Íslensku", R.drawable.ic_icelandic),
    IT(R.string.language_item_italian, "Italiano", R.drawable.ic_italian),
    LV(R.string.language_item_latvian, "Latviešu valoda", R.drawable.ic_latvian),
    LT(R.string.language_item_lithuanian, "Lietuviu kalba", R.drawable.ic_lithuanian),
    HU(R.string.language_item_hungarian, "Magyar", R.drawable.ic_hungarian),
    NL(R.string.language_item_dutch, "Nederlands", R.drawable.ic_dutch),
    NB(R.string.language_item_norwegian, "Norsk", R.drawable.ic_norwegian),
    PL(R.string.language_item_polish, "Polski", R.drawable.ic_polish),
    PT(R.string.language_item_portuguese, "Português", R.drawable.ic_portuguese),
    RO(R.string.language_item_romanian, "Român", R.drawable.ic_romanian),
    SK(R.string.language_item_slovak, "Slovencina", R.drawable.ic_slovak),
    SL(R.string.language_item_slovenian, "Slovenšcina", R.drawable.ic_slovenian),
    SR(R.string.language_item_serbian, "Srpski", R.drawable.ic_serbian),
    FI(R.string.language_item_finnish, "Suomi", R.drawable.ic_finnish),
    SV(R.string.language_item_swedish, "Svenska", R.drawable.ic_swedish),
    TR(R.string.language_item_turkish, "Türk", R.drawable.ic_turkish),
    EL(R.string.language_item_greek, "Ελληνικά", R.drawable.ic_greek),
    BG(R.string.language_item_bulgarian, "Български език", R.drawable.ic_bulgarian),
    RU(R.string.language_item_russian, "русский", R.drawable.ic_russian),
    /**
     * UK here means Ukrainian, as its resource and flag show, not the United Kingdom; English is
     * EN, which carries the UK flag.
     */
    UK(R.string.language_item_ukrainian, "Українська мова", R.drawable.ic_ukrainian),
    KO(R.string.language_item_korean, "한국어", R.drawable.ic_korean),
    /**
     * Fallback kept last, after the sorted entries; its autologic is an English message rather
     * than a language's own name.
     */
    UNKNOWN(R.string.language_item_unknown, "Language not found", R.drawable.ic_language)
}
