/*
 * Reads theme attribute values from a `Context`, throwing `IllegalArgumentException` when the
 * current theme leaves the attribute unset.
 */
package com.yandex.passport.common.ui

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.resolveAttributeData(@AttrRes attr: Int): Int =
    resolveAttribute2(attr).data

fun Context.resolveAttribute2(@AttrRes attr: Int): TypedValue =
    TypedValue().apply {
        // Passing true follows references to the final value, so `data` holds that value rather
        // than a reference id.
        if (!theme.resolveAttribute(attr, this, true)) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your theme.",
                    this@resolveAttribute2.javaClass.canonicalName, resources.getResourceName(attr)
                )
            )
        }
    }
