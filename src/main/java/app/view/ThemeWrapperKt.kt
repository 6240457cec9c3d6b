/*
 * Wraps a context in a theme unless the theme resource is 0.
 */
package app.view

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper

fun wrapWithTheme(context: Context, themeRes: Int) : Context =
    if (themeRes == 0) context else ContextThemeWrapper(context, themeRes)
