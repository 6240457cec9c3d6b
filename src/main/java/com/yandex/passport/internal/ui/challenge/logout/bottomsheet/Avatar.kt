/*
 * Loads one account avatar with Coil and draws it with no content description. The request is
 * cached in memory and on disk under a key built from the URL and current context, fades in, shows
 * the unknown-user icon on error, and is shaped by AvatarTransformation using the plus flag and
 * pixel size.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.withUiModePrefix

@Composable
internal fun Avatar(url: String?, size: Int, hasPlus: Boolean, modifier: Modifier = Modifier) {
    val currentContext = LocalContext.current
    // Remembered per url and context so the key is rebuilt only when either changes; a null url is
    // keyed as an empty string before prefixing.
    val avatarKey = remember(url, currentContext) { currentContext.withUiModePrefix(url ?: "") }
    AsyncImage(
        ImageRequest.Builder(currentContext)
            .data(url)
            .memoryCacheKey(avatarKey)
            .diskCacheKey(avatarKey)
            .crossfade(true)
            .error(R.drawable.passport_icon_user_unknown)
            .transformations(
                AvatarTransformation(
                    isPlus = hasPlus,
                    maxHeight = size
                )
            ).build(),
        null,
        modifier
    )
}
