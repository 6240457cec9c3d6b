package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context
import android.content.res.Configuration

internal val Context.uiModeNightFlags: Int
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

/**
 * Prefixes [url] with the current night mode flags.
 */
internal fun Context.withUiModePrefix(url: String): String {
    // The same url yields different strings in night and day configurations, e.g. "32" plus url
    // for night mode.
    return uiModeNightFlags.toString() + url
}
