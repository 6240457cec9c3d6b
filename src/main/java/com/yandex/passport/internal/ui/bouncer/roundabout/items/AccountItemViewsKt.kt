/*
 * Binds one account's data onto the views of an AccountItemView row: the avatar, background, badge
 * chips with accessibility text, subtitle and top margin. Each extension reads a
 * RoundaboutItem.AccountInfo and writes only to the view's root, icon, subtitle or chipGroup.
 * Images load asynchronously through Coil requests that target those views. Night mode changes
 * both the avatar cache key and which badge icon URL is requested.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.BidiFormatter
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.context.AppContextHolder
import coil.Coil
import coil.request.ImageRequest
import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.bouncer.model.ItemPosition
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AccountAvatarTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarParams
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.uiModeNightFlags
import com.yandex.passport.internal.utils.ChipImageTarget

internal fun AccountItemView.bindAvatar(
    data: RoundaboutItem.AccountInfo,
) {
    val ctx = root.context

    // When avatarUrl is null no request is made, so the icon keeps its current image.
    data.avatarUrl?.let { url ->
        val view = this.icon
        val imageLoader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context).data(url).target(view)
        // Cache keys depend on the night mode, as the avatar is drawn differently in it
        val cacheKey = "${ctx.uiModeNightFlags}$url"
        request.diskCacheKey(cacheKey)
        request.memoryCacheKey(cacheKey)
        request.crossfade(true)
        request.placeholder(R.drawable.passport_icon_user_unknown)
        // Coil applies these transformations in the order given: the Plus parameters first, then
        // the variant-specific avatar drawing.
        request.transformations(
            AvatarParams(hasPlus = data.hasPlus),
            AccountAvatarTransformation(
                context = ctx,
                accountVariant = data.variant,
            )
        )
        imageLoader.enqueue(request.build())
    }
}

internal fun AccountItemView.bindBackground(
    data: RoundaboutItem.AccountInfo
) {
    // Only the four listed positions pick a drawable. Any other displayState returns early and
    // leaves the existing background untouched.
    val bg = when (data.displayState) {
        ItemPosition.FirstInGroup -> R.drawable.passport_roundabout_master_upper
        ItemPosition.MidInGroup -> R.drawable.passport_roundabout_master_middle
        ItemPosition.LastInGroup -> R.drawable.passport_roundabout_master_lower
        ItemPosition.Simple -> R.drawable.passport_roundabout_account
        else -> return
    }
    root.background = ContextCompat.getDrawable(root.context, bg)
}

internal fun AccountItemView.bindBadges(
    data: RoundaboutItem.AccountInfo,
) {
    val ctx = root.context

    // badgeTitle is empty when there are no badges. Otherwise it is the resource formatted with
    // the titles joined by commas, so badges A and B give "A, B".
    val badgeTitle = data.badges.takeIf { it.isNotEmpty() }?.let { badges ->
        ctx.getString(
            R.string.passport_recyclerview_item_description_badges,
            badges.joinToString(", ") { it.getTitle() }
        )
    }.orEmpty()

    // Title and subtitle are read as they are now, so the description matches the shown subtitle
    // only if bindTitle has already run.
    root.contentDescription = ctx.getString(
        R.string.passport_recyclerview_item_description_account,
        title.text,
        subtitle.text,
        badgeTitle
    )

    chipGroup.isVisible = data.badges.isNotEmpty()
    if (chipGroup.isVisible) {
        // The group is cleared before adding chips so that a rebound row does not keep chips from
        // an earlier account.
        chipGroup.removeAllViews()

        data.badges.forEach { badge ->
            val chip = makeChip(badge.getTitle())
            chipGroup.addView(chip)
            // isLargeAvatar is true only when the night flags equal UI_MODE_NIGHT_YES, and that
            // value selects the icon URL.
            val imageUrl = badge.getIconUrl(isDark = ctx.isLargeAvatar())
            val imageLoader = Coil.imageLoader(chip.context)
            val request = ImageRequest.Builder(chip.context).data(imageUrl).target(ChipImageTarget(chip))
            request.placeholder(R.drawable.passport_roundabout_account_badge_icon_placeholder)
            request.error(R.drawable.passport_roundabout_account_badge_icon_placeholder)
            request.bitmapConfig(Bitmap.Config.ARGB_8888)
            imageLoader.enqueue(request.build())

            // Chips are skipped by accessibility because their titles are already part of the root
            // content description.
            chip.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}

internal fun AccountItemView.bindTitle(
    data: RoundaboutItem.AccountInfo
) {
    val ctx = root.context
    val formatter = BidiFormatter.getInstance()
    // Each variant pairs a first label (phone, child label or null) with a second one (login,
    // email or provider name). Any other variant yields null.
    subtitle.text = when (val variant = data.variant) {
        is AccountVariant.Portal -> {
            ApiError.formatLabel(formatter.unicodeWrap(data.phoneNumber), data.displayLogin)
        }
        is AccountVariant.PortalWithoutPhone,
        is AccountVariant.Pdd,
        is AccountVariant.Lite -> {
            ApiError.formatLabel(formatter.unicodeWrap(data.phoneNumber), data.email)
        }
        is AccountVariant.SocialVariant -> {
            ApiError.formatLabel(
                formatter.unicodeWrap(data.phoneNumber),
                variant.getSocialLabel()
            )
        }
        is AccountVariant.Childish -> {
            ApiError.formatLabel(
                ctx.getString(R.string.passport_child_label),
                data.displayLogin
            )
        }
        is AccountVariant.Employee -> {
            ApiError.formatLabel(null, data.email)
        }
        else -> null
    }

    // The subtitle is hidden when the chosen label is null or blank, for example for variants that
    // reach the else branch.
    subtitle.isVisible = !subtitle.text.isNullOrBlank()
}

internal fun AccountItemView.bindMargins(
    data: RoundaboutItem.AccountInfo
) {
    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // Grouped rows after the first sit 2 dp apart and all other rows 6 dp. At density 3.0 that
        // is 6 px versus 18 px, truncated by toInt.
        topMargin = if (data.displayState == ItemPosition.MidInGroup || data.displayState == ItemPosition.LastInGroup) {
            (2 * AppContextHolder.displayMetrics().density).toInt()
        } else {
            (6 * AppContextHolder.displayMetrics().density).toInt()
        }
    }
}

/**
 * Maps each listed provider to its string resource and loads that resource through StringResource.
 */
private fun AccountVariant.SocialVariant.getSocialLabel(): String =
    StringResource(
        when (this.provider) {
            SocialProvider.FACEBOOK -> R.string.passport_am_social_fb
            SocialProvider.GOOGLE -> R.string.passport_am_social_google
            SocialProvider.VKONTAKTE -> R.string.passport_am_social_vk
            SocialProvider.TWITTER -> R.string.passport_am_social_twitter
            SocialProvider.ODNOKLASSNIKI -> R.string.passport_am_social_ok
            SocialProvider.MAILRU -> R.string.passport_am_social_mailru
            SocialProvider.ESIA -> R.string.passport_am_social_esia
        }
    ).loadString()

private fun Context.isLargeAvatar(): Boolean {
    return this.uiModeNightFlags == Configuration.UI_MODE_NIGHT_YES
}
