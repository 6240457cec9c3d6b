package app.view

import android.content.Context

/**
 * The same overlay as [wrapWithTheme], called on the context itself.
 */
fun Context.wrapWithTheme(themeRes: Int): Context = wrapWithTheme(this, themeRes)
