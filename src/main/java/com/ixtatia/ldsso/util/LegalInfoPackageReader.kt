/*
 * Builds legal info packages from bundled asset files, one package per `LocalLegalInfoPackage` and
 * in input order. For each one it reads seven asset texts through `AssetFileReader` and wraps each
 * in a `LegalInfo` dated at read time. Any `IOException` from a single asset aborts the whole
 * list.
 */
package com.ixtatia.ldsso.util

import com.ixtatia.ldsso.data.LegalInfo
import com.ixtatia.ldsso.data.LegalInfoPackage
import com.ixtatia.ldsso.data.LocalLegalInfoPackage
import java.io.IOException
import java.util.ArrayList
import java.util.Date

internal object LegalInfoPackageReader {

    /**
     * @param assetFileReader allows reading the legal infos from asset files
     * @param localLegalInfoPackageList list of assets containing the legal infos used for generating the complete legal info package list
     * @return complete legal info list containing information about each supported language
     */
    @Throws(IOException::class)
    fun read(assetFileReader: AssetFileReader, localLegalInfoPackageList: List<LocalLegalInfoPackage>): List<LegalInfoPackage> {
        // The output keeps the input order, one package per entry; an empty input gives an empty
        // list.
        val legalInfoPackageList = ArrayList<LegalInfoPackage>()

        for (localLegalInfoPackage in localLegalInfoPackageList) {
            legalInfoPackageList.add(read(assetFileReader, localLegalInfoPackage))
        }

        return legalInfoPackageList
    }

    @Throws(IOException::class)
    private fun read(assetFileReader: AssetFileReader, localLegalInfoPackage: LocalLegalInfoPackage): LegalInfoPackage {
        // Each path is read as a single file through `AssetFileReader.read`, so every section's
        // text arrives with its line breaks removed.
        val informationAbout = assetFileReader.read(localLegalInfoPackage.informationAboutAssetDirectoryPath)
        val appDescription = assetFileReader.read(localLegalInfoPackage.appDescriptionAssetDirectoryPath)
        val termsOfUse = assetFileReader.read(localLegalInfoPackage.termsOfUseAssetDirectoryPath)
        val dataProtectionNotice = assetFileReader.read(localLegalInfoPackage.dataProtectionNoticeAssetDirectoryPath)
        val fossInformation = assetFileReader.read(localLegalInfoPackage.fossInformationAssetDirectoryPath)
        val thirdPartyContent = assetFileReader.read(localLegalInfoPackage.thirdPartyContentAssetDirectoryPath)
        val legalNotice = assetFileReader.read(localLegalInfoPackage.legalNoticeAssetDirectoryPath)

        // Every section gets its own `Date()` taken at load time, so these dates reflect when the
        // assets were read, not when the text was written.
        val informationAboutLegalInfo = LegalInfo(informationAbout, Date())
        val appDescriptionLegalInfo = LegalInfo(appDescription, Date())
        val termsOfUseLegalInfo = LegalInfo(termsOfUse, Date())
        val dataProtectionNoticeLegalInfo = LegalInfo(dataProtectionNotice, Date())
        val fossInformationLegalInfo = LegalInfo(fossInformation, Date())
        val thirdPartyContentLegalInfo = LegalInfo(thirdPartyContent, Date())
        val legalNoticeLegalInfo = LegalInfo(legalNotice, Date())

        // Arguments are positional, and all seven sections share the `LegalInfo` type, so swapping
        // any two would still compile but put the wrong text in a section.
        return LegalInfoPackage(
            localLegalInfoPackage.legalInfoLanguage,
            informationAboutLegalInfo,
            appDescriptionLegalInfo,
            termsOfUseLegalInfo,
            dataProtectionNoticeLegalInfo,
            fossInformationLegalInfo,
            thirdPartyContentLegalInfo,
            legalNoticeLegalInfo
        )
    }

}
