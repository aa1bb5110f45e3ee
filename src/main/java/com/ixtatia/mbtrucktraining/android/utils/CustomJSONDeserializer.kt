/*
 * Gson deserializer that turns a content JSON object into one Content subtype by checking a fixed
 * list of keys in order: image, body, header, expand list, reference. The value under the first
 * key that is present and parses to non-null becomes the result. For example, an object carrying
 * both an image and a body key yields an Image. If none of the keys match, an Unknown is returned.
 */
package com.ixtatia.mbtrucktraining.android.utils

import com.ixtatia.mbtrucktraining.android.constants.JsonConstants
import com.ixtatia.mbtrucktraining.android.model.Body
import com.ixtatia.mbtrucktraining.android.model.Content
import com.ixtatia.mbtrucktraining.android.model.ExpandList
import com.ixtatia.mbtrucktraining.android.model.Header
import com.ixtatia.mbtrucktraining.android.model.Image
import com.ixtatia.mbtrucktraining.android.model.Reference
import com.ixtatia.mbtrucktraining.android.model.Unknown
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CustomJSONDeserializer : JsonDeserializer<Content> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Content {
        // A plain Gson with no registered adapters parses each nested value, so this deserializer
        // is not re-entered for it.
        val gson = Gson()
        json?.asJsonObject?.get(JsonConstants.KEY_IMAGE)?.let { gson.fromJson(it, Image::class.java) }?.let {
            return it
        }
        json?.asJsonObject?.get(JsonConstants.KEY_BODY)?.let { gson.fromJson(it, Body::class.java) }?.let {
            return it
        }
        json?.asJsonObject?.get(JsonConstants.KEY_HEADER)?.let { gson.fromJson(it, Header::class.java) }?.let {
            return it
        }
        json?.asJsonObject?.get(JsonConstants.KEY_EXPANDLIST)?.let { gson.fromJson(it, ExpandList::class.java) }?.let {
            return it
        }
        json?.asJsonObject?.get(JsonConstants.KEY_REFERENCE)?.let { gson.fromJson(it, Reference::class.java) }?.let {
            return it
        }

        // Also reached when json is null.
        return Unknown()
    }
}
