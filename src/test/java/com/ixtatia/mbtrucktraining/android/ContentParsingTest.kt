/*
 * Runs the app's JSONParser and Gson on the bundled content. Language files fall back to English
 * when missing, parsing without the LINK category type throws, and each content object becomes one
 * subtype by a fixed key precedence.
 */
package com.ixtatia.mbtrucktraining.android

import com.google.gson.reflect.TypeToken
import com.ixtatia.mbtrucktraining.android.di.module.DataModule
import com.ixtatia.mbtrucktraining.android.model.AppCategoryType
import com.ixtatia.mbtrucktraining.android.model.Body
import com.ixtatia.mbtrucktraining.android.model.Content
import com.ixtatia.mbtrucktraining.android.model.ExpandList
import com.ixtatia.mbtrucktraining.android.model.Header
import com.ixtatia.mbtrucktraining.android.model.Image
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Language
import com.ixtatia.mbtrucktraining.android.model.Reference
import com.ixtatia.mbtrucktraining.android.model.Unknown
import com.ixtatia.mbtrucktraining.android.utils.JSONParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentParsingTest {

    private val gson = DataModule().providesGson()
    private val parser = JSONParser(RuntimeEnvironment.getApplication(), gson)

    @Test
    fun languageFilesFallBackToEnglishWhenMissing() {
        val categories = parser.parseCategoryConfiguration()
        val german = parser.parseJSON(categories, Language.DE)
        assertEquals("Tempomat benutzen", german.videos[0].name)
        assertEquals("https://training.example.com/de", german.training.link)
        // French has no file of its own, so the videos and training link are the English ones and
        // the instruments the shared list.
        val french = parser.parseJSON(categories, Language.FR)
        assertEquals("Using cruise control", french.videos[0].name)
        assertEquals("https://training.example.com/en", french.training.link)
        assertEquals(listOf(InstrumentType.CLASSIC, InstrumentType.MULTIMEDIA), french.instruments.map { it.instrumentType })
    }

    @Test
    fun missingCategoryTypeFails() {
        // Removing every LINK category makes parseJSON throw with the message checked below.
        val withoutLink = parser.parseCategoryConfiguration().filter { it.type != AppCategoryType.LINK }
        val error = assertThrows(RuntimeException::class.java) { parser.parseJSON(withoutLink, Language.EN) }
        assertEquals("Category Type - LINK - could not be found in parsed json.", error.message)
    }

    @Test
    fun contentTypeFollowsTheFirstKnownKey() {
        val reference = """"reference": {"referenceIdentifier": "r", "referenceType": "videos"}"""
        // Each object pairs two keys; the expected list shows which wins: image over body, body
        // over header, header over expandList, expandList over reference.
        val json = """[{"body": {"text": "b"}, "image": {"name": "i"}}, {"header": {"text": "h"}, "body": {"text": "b"}},
            {"expandList": {"title": "t", "bulletPoints": ["p"]}, "header": {"text": "h"}},
            {$reference, "expandList": {"title": "t", "bulletPoints": ["p"]}}, {$reference}, {"link": {"text": "l"}}]"""
        val contents: List<Content> = gson.fromJson(json, object : TypeToken<List<Content>>() {}.type)
        assertEquals(listOf(Image("i"), Body("b"), Header("h"), ExpandList("t", null, listOf("p")), Reference("r", AppCategoryType.VIDEOS)),
            contents.dropLast(1))
        // An object with only a "link" key matches no known key and becomes Unknown.
        assertTrue(contents.last() is Unknown)
    }
}
