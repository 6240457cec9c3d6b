package pushnotifications

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Sets the characters from [start] to [end] in bold, e.g. a notification's expanded title.
 */
internal fun String.decorate(start: Int, end: Int): CharSequence =
    SpannableString(this).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
