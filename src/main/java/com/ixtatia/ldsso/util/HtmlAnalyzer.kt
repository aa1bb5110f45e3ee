package com.ixtatia.ldsso.util

import android.os.Build
import android.text.Html
import com.ixtatia.ldsso.data.HtmlLink
import java.util.regex.Pattern

internal open class HtmlAnalyzer {

    /**
     * @return all links from the provided HTML code
     */
    fun getHtmlLinkList(html: String): ArrayList<HtmlLink> {
        val matcherHtmlATag = Pattern.compile(HTML_A_TAG_PATTERN).matcher(html)
        val htmlLinkList = ArrayList<HtmlLink>()

        // Each a tag may produce several HtmlLink entries, one per href match in its attributes,
        // and all of them share the same tag text.
        while (matcherHtmlATag.find()) {
            // get matching group
            val linkAttributes = matcherHtmlATag.group(MATCHER_GROUP_1)

            // get link text
            val linkText = getLinkText(matcherHtmlATag.group(MATCHER_GROUP_2))

            val matcherHtmlATagHrefAttribute = Pattern.compile(HTML_A_HREF_TAG_PATTERN).matcher(linkAttributes)
            while (matcherHtmlATagHrefAttribute.find()) {
                // get link URL
                val link = matcherHtmlATagHrefAttribute.group(MATCHER_GROUP_1)

                // get complete HTML tag
                val htmlTag = matcherHtmlATag.group(0)

                htmlLinkList.add(HtmlLink(link, linkText, htmlTag))
            }
        }

        return htmlLinkList
    }

    /**
     * Converts the HTML of a link text into plain text.
     */
    @Suppress("DEPRECATION")
    protected open fun getLinkText(text: String): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        Html.fromHtml(text).toString()
    }

    /**
     * @return true if the link is a telephone link, or a mailto link whose text contains an at sign
     */
    fun isProviderLink(link: String, linkText: String): Boolean {
        // The && binds tighter than ||, so a tel link always counts and a mailto link counts only
        // if its text holds an at sign.
        return link.contains(TEL_HTML_LINK) || link.contains(MAILTO_HTML_LINK) && linkText.contains(AT_SIGN)
    }

    companion object {
        const val MATCHER_GROUP_1 = 1
        const val MATCHER_GROUP_2 = 2

        /**
         * Case-insensitive and lazy on the text, so adjacent links match separately.
         */
        const val HTML_A_TAG_PATTERN = "(?i)<a ([^>]+)>(.+?)</a>(<br([^>]+)?>)?"
        private const val HTML_A_HREF_TAG_PATTERN = "href=\\\"(.*?)\\\""

        private const val TEL_HTML_LINK = "tel:"
        private const val MAILTO_HTML_LINK = "mailto:"
        private const val AT_SIGN = "@"
    }

}
