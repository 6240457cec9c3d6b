package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context
import android.content.res.Configuration
import coil.transform.Transformation
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDimens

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

/**
 * The round crop of an account's avatar in the account list, at the list's avatar size, with the
 * Plus ring when the account has Plus.
 */
internal class AvatarParams(hasPlus: Boolean) :
    Transformation by AvatarTransformation(hasPlus, RoundaboutDimens.iconSize())
