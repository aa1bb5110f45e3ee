/*
 * Reads text from the app's bundled assets using the encoding supplied at construction, and lists
 * asset directory entries. `read` returns a whole file as a single string.
 */
package com.ixtatia.ldsso.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal class AssetFileReader(private val context: Context, private val encoding: String) {

    @Throws(IOException::class)
    fun read(fileName: String): String {
        val reader = BufferedReader(InputStreamReader(context.assets.open(fileName), encoding))
        val result = StringBuilder()

        // `readLine` strips line terminators and none are appended, so a file containing "a\nb" is
        // returned as "ab".
        var line: String? = reader.readLine()
        while (line != null) {
            result.append(line)
            line = reader.readLine()
        }
        reader.close()

        return result.toString()
    }

    @Throws(IOException::class)
    fun listFiles(pathName: String): List<String> {
        return context.assets.list(pathName).asList()
    }

}
