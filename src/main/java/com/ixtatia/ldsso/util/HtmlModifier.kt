package com.ixtatia.ldsso.util

internal class HtmlModifier(private val htmlAnalyzer: HtmlAnalyzer) {

    /**
     * @return the provided HTML code but without any links that are not provider links
     */
    fun getHtmlWithoutLinks(html: String): String {
        var htmlWithoutLinks = html
        val htmlLinkList = htmlAnalyzer.getHtmlLinkList(html)

        for (htmlLink in htmlLinkList) {
            if (!htmlAnalyzer.isProviderLink(htmlLink.link, htmlLink.linkText)) {
                // Replaces every identical occurrence of the tag, not just the first one.
                htmlWithoutLinks = htmlWithoutLinks.replace(htmlLink.htmlTag, "")
            }
        }

        return htmlWithoutLinks
    }

    fun getHtmlWithHtmlTags(html: String): String = getHtmlWithHtmlAndCssTags(html, null)

    /**
     * Wrap HTML code inside a "html" and "body" tag, with an empty "ontouchstart" attribute on the body and the optional CSS in a "style" tag.
     */
    fun getHtmlWithHtmlAndCssTags(html: String, css: String?): String = "<html><body ontouchstart=\"\">" +
            html +
            (if (css != null) "<style>$css</style>" else "") +
            "</body></html>"

    /**
     * Add viewport to the HTML head so that it can be scaled. To do this the HTML is split at the head tag and
     * the created viewport will be inserted after it.
     *
     * @param html The HTML code to add the viewport to
     * @param dpi The dpi that defines the scalability
     */
    fun getHtmlWithViewportString(html: String, dpi: Int): String {
        // Only the text around exactly one head tag is handled. With none, or more than one, the
        // HTML is returned unchanged. For "a<head>b", the result is "a<head><meta .../>b".
        val htmlParts = html.split(Regex(HEAD_TAG)).dropLastWhile { it.isEmpty() }

        return if (htmlParts.size == EXPECTED_HTML_PART_COUNT) {
            htmlParts[BEFORE_HEAD_INDEX] + HEAD_TAG + "<meta name=\"viewport\" content=\"target-densitydpi=$dpi\" />" + htmlParts[AFTER_HEAD_INDEX]
        } else {
            html
        }
    }

    companion object {
        private const val BEFORE_HEAD_INDEX = 0
        private const val AFTER_HEAD_INDEX = 1

        private const val EXPECTED_HTML_PART_COUNT = 2
        private var HEAD_TAG = "<head>"
    }

}
