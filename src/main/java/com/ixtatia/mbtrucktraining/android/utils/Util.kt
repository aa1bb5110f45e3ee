package com.ixtatia.mbtrucktraining.android.utils

import android.content.Context
import android.content.res.Resources

import com.ixtatia.mbtrucktraining.android.R

class Util {

    companion object {
        /*
         * Looks up a string resource by its name.
         * Falls back to the unknown text when the name is null or no such resource exists.
         */
        fun getStringResourceByName(context: Context, name: String?): CharSequence {
            if (name != null) {
                try {
                    // getIdentifier returns 0 for an unknown name, and getString(0) throws, which
                    // sends control to the fallback.
                    return context.getString(context.resources.getIdentifier(name, "string", context.packageName))
                } catch (e: Exception) {
                    // fall back to the unknown text below
                }
            }
            // Formats the unknown text with the requested name, or "UNKNOWN" when the name was
            // null.
            return context.resources.getString(R.string.unknown_text, name ?: "UNKNOWN")
        }

        /*
         * Looks up a drawable resource by its name.
         * Returns null when the name is null or no such drawable exists.
         */
        fun getImageResourceByName(context: Context, name: String?): Int? {
            return name?.let {
                val resources: Resources = context.resources
                resources.getIdentifier(it, "drawable", context.packageName).let {
                    // 0 is never a valid resource id, so it is turned into null for callers.
                    if (it == 0) null else it
                }
            }
        }
    }
}
