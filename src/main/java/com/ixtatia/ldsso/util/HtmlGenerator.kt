/*
 * Builds a stylesheet link tag pointing to a file under the relative `css/` path.
 */
package com.ixtatia.ldsso.util

internal class HtmlGenerator {

    fun generateCSSLink(cssFileName: String): String {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/$cssFileName\" />"
    }

}
