/*
 * Reads the app's bundled JSON assets and turns them into model objects with the injected Gson.
 * The main config file is parsed first into AppCategory entries. parseJSON then uses each needed
 * category's reference as a file name to load features, videos and training, so callers pass the
 * result of parseCategoryConfiguration into parseJSON. Language-dependent files are looked up as
 * reference_language and fall back to the English file. Every file is opened from the assets
 * folder, under the JSON subfolder, with the JSON extension.
 */
package com.ixtatia.mbtrucktraining.android.utils

import android.content.Context
import android.util.Log

import com.ixtatia.mbtrucktraining.android.BuildConfig
import com.ixtatia.mbtrucktraining.android.constants.BuildConfigFlavorNames
import com.ixtatia.mbtrucktraining.android.constants.ParserConstants
import com.ixtatia.mbtrucktraining.android.model.AppCategory
import com.ixtatia.mbtrucktraining.android.model.AppCategoryContainer
import com.ixtatia.mbtrucktraining.android.model.AppCategoryType
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.model.Root
import com.ixtatia.mbtrucktraining.android.model.Training
import com.ixtatia.mbtrucktraining.android.model.Video
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

class JSONParser(private var context: Context, private val gson: Gson) {

    private val TAG: String = JSONParser::class.java.name

    fun parseCategoryConfiguration(): List<AppCategory> {
        return readMainConfigJson()

    }

    /**
     * Throws a RuntimeException when FEATURES or LINK has no category, or when VIDEOS has none
     * outside the cockpit flavor. A FileNotFoundException from a missing feature file passes
     * through to the caller.
     */
    fun parseJSON(categories: List<AppCategory>, language: Language): AppCategoryContainer {
        val featureRoot: Root = readFeatureJson(findReferenceForType(AppCategoryType.FEATURES, categories))
        // Videos are read only when the flavor name is not COCKPIT (case-insensitive); otherwise
        // an empty list is used and no video category has to exist.
        val videoList: List<Video> = if (!BuildConfigFlavorNames.COCKPIT.equals(BuildConfig.FLAVORNAME, true)) {
            readVideoJson(findReferenceForType(AppCategoryType.VIDEOS, categories), language)
        } else listOf()

        // The training file is the one referenced by the LINK category.
        val trainingRoot: Training = readTrainingJson(findReferenceForType(AppCategoryType.LINK, categories),language)

        return AppCategoryContainer(featureRoot.instruments, videoList, trainingRoot)
    }


    /**
     * Returns the reference of the first category with the given type. A null or empty list ends
     * in the exception below, just like a list with no match.
     */
    private fun findReferenceForType(categoryType: AppCategoryType, categories: List<AppCategory>?): String {
        categories?.forEach { appCategory ->
            if (appCategory.type == categoryType) {
                return appCategory.reference
            }
        }
        throw RuntimeException("Category Type - " + categoryType + " - could not be found in parsed json.")
    }

    private fun readFeatureJson(reference: String): Root {
        val json = readJsonFileContent(context, reference)
        return gson.fromJson(json, Root::class.java)
    }

    private fun readMainConfigJson(): List<AppCategory> {
        val json = readJsonFileContent(context, ParserConstants.MAIN_CONFIG_JSON)
        // The anonymous TypeToken subclass keeps the generic List<AppCategory> type at runtime,
        // which a plain class literal would lose to erasure.
        val listType = object : TypeToken<List<AppCategory>>() {}.type
        return gson.fromJson(json, listType)
    }

    private fun readVideoJson(reference: String, language: Language): List<Video> {
        val json = readLanguageDependantJsonFileContent(reference,language)
        val listType = object : TypeToken<List<Video>>() {}.type
        return gson.fromJson(json, listType)
    }

    private fun readTrainingJson(reference: String, language: Language): Training {
        val json = readLanguageDependantJsonFileContent(reference,language)
        return gson.fromJson(json, Training::class.java)
    }


    // Falls back to the English file when no file exists for the requested language
    private fun readLanguageDependantJsonFileContent(reference: String, language: Language): String {
        try{
            // The whole name, reference included, is lowercased with the default locale before the
            // lookup.
            return readJsonFileContent(context,"${reference}_${language}".lowercase(Locale.getDefault()))
        }
        catch (e: FileNotFoundException){
            // If the English file is missing too, this FileNotFoundException is not caught and
            // reaches the caller.
            return readJsonFileContent(context,"${reference}_${Language.EN}".lowercase(Locale.getDefault()))
        }
    }


    private fun readJsonFileContent(context: Context, fileName: String): String {
        return readFileContent(context, ParserConstants.JSON_SUBFOLDER, fileName, ParserConstants.JSON_FILE_EXTENSION)
    }

    private fun readFileContent(context: Context, filePath: String? = null, fileName: String, fileExtension: String = ParserConstants.JSON_FILE_EXTENSION): String {

        // With filePath null, no separator is added, giving name.extension; otherwise the result
        // is path/name.extension, relative to the assets root.
        val absoluteFileName = (if (filePath != null) filePath + File.separator else "") + fileName + "." + fileExtension

        Log.d(TAG, "Trying to read File: $absoluteFileName")
        // assets.open throws FileNotFoundException here, before the try. A missing file is
        // therefore not turned into an empty string, and the language fallback above can catch it.
        val inputStream = context.assets.open(absoluteFileName)
        return try {
            val bytes = inputStream.readBytes()
            inputStream.read(bytes)
            String(bytes, Charset.defaultCharset())
        } catch (ex: IOException) {
            Log.d(TAG, ex.localizedMessage)
            ""
        } finally {
            inputStream!!.close()
        }
    }


}
