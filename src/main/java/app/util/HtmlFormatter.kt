package app.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Renders HTML text and readies typed numbers for parsing. */
class HtmlFormatter {
    companion object {
        @JvmStatic
        fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    object Html2 {
        /** Persian digits become Latin ones, so the text parses as a number. */
        @JvmStatic
        fun normalize(text: String): String = DigitConverter.persianToLatinDigits(text)
    }
}
