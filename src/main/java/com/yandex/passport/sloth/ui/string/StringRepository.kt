package com.yandex.passport.sloth.ui.string

import android.widget.TextView

/**
 * Where the sloth screens get their texts: the string resource for each [UiStringId] and for an
 * error code the web page reported.
 */
interface StringRepository {
    fun getStringResId(string: UiStringId): Int

    fun getErrorStringResId(error: String?): Int
}

fun TextView.setTextString(resId: Int) = setText(resId)
