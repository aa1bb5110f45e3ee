package com.ixtatia.ldsso.util

import com.ixtatia.ldsso.data.LocalLegalInfoPackage
import java.util.ArrayList

internal object LocalLegalInfoPackageUtils {

    /**
     * @return a list of all languages supported by the local legal info packages
     */
    fun extractLegalInfoLanguageList(localLegalInfoPackageList: List<LocalLegalInfoPackage>): List<String> {
        val languageList = ArrayList<String>()

        for (localLegalInfoPackage in localLegalInfoPackageList) {
            languageList.add(localLegalInfoPackage.legalInfoLanguage)
        }

        return languageList
    }

}
