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
import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.bouncer.model.ItemPosition
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AccountAvatarTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.AvatarParams
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.getUiModeNightFlags
import com.yandex.passport.internal.utils.ChipImageTarget

internal fun AccountItemView.bindAvatar(
    data: RoundaboutItem.AccountInfo,
) {
    val ctx = root.context

    // With no avatar URL no request is made and the icon keeps whatever it already shows.
    data.avatarUrl?.let { url ->
        val view = this.icon
        val imageLoader = l3.a_2.a(view.context)
        val request = x3.h_2.a_2(view.context).e(url).t(view)
        // Cache keys depend on the night mode, as the avatar is drawn differently in it
        val cacheKey = "${ctx.getUiModeNightFlags()}$url"
        request.g(cacheKey)
        request.i(cacheKey)
        request.d(true)
        request.k(R.drawable.passport_icon_user_unknown)
        request.w(
            AvatarParams(hasPlus = data.hasPlus),
            AccountAvatarTransformation(
                context = ctx,
                variant = data.variant,
            )
        )
        imageLoader.c(request.b())
    }
}

internal fun AccountItemView.bindBackground(
    data: RoundaboutItem.AccountInfo
) {
    // Any other position returns early and leaves the current background in place.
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

    // Empty when there are no badges, so the description format still gets its third argument; two
    // badges give "A, B" inside the badge string.
    val badgeTitle = data.badges.takeIf { it.isNotEmpty() }?.let { badges ->
        ctx.getString(
            R.string.passport_recyclerview_item_description_badges,
            badges.joinToString(", ") { it.getTitle() }
        )
    }.orEmpty()

    // Reads the title and subtitle text as they are now, so binding the title first keeps this
    // description current.
    root.contentDescription = ctx.getString(
        R.string.passport_recyclerview_item_description_account,
        title.text,
        subTitle.text,
        badgeTitle
    )

    // Set before the check below, which reads it back; with no badges the old chips stay attached
    // but hidden.
    badges.isVisible = data.badges.isNotEmpty()
    if (badges.isVisible) {
        // Clearing first keeps chips from piling up when the same view is bound again.
        badges.removeAllViews()

        data.badges.forEach { badge ->
            val chip = makeChip(badge.getTitle())
            badges.addView(chip)
            // The larger icon is requested only in night mode, as isLargeAvatar checks nothing
            // else.
            val imageUrl = badge.getIconUrl(isLargeAvatar = ctx.isLargeAvatar())
            val imageLoader = l3.a_2.a(chip.context)
            val request = x3.h_2.a_2(chip.context).e(imageUrl).u(ChipImageTarget(chip))
            request.k(R.drawable.passport_roundabout_account_badge_icon_placeholder)
            request.h(R.drawable.passport_roundabout_account_badge_icon_placeholder)
            request.a(Bitmap.Config.ARGB_8888)
            imageLoader.c(request.b())

            // Badge titles are already in the root's content description, so chips are skipped to
            // avoid reading them twice.
            chip.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}

internal fun AccountItemView.bindTitle(
    data: RoundaboutItem.AccountInfo
) {
    val ctx = root.context
    val formatter = BidiFormatter.getInstance()
    // Any variant not listed leaves the subtitle null, and it is then hidden below.
    subTitle.text = when (val variant = data.variant) {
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

    subTitle.isVisible = !subTitle.text.isNullOrBlank()
}

internal fun AccountItemView.bindMargins(
    data: RoundaboutItem.AccountInfo
) {
    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // Items that continue a group get the smaller gap; at density 3 that is 6 px instead of 18
        // px.
        topMargin = if (data.displayState == ItemPosition.MidInGroup || data.displayState == ItemPosition.LastInGroup) {
            (2 * I7.a_2.a().density).toInt()
        } else {
            (6 * I7.a_2.a().density).toInt()
        }
    }
}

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
    ).getString()

private fun Context.isLargeAvatar(): Boolean {
    return this.getUiModeNightFlags() == Configuration.UI_MODE_NIGHT_YES
}
