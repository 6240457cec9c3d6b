/*
 * Picks the avatar for a guest. It uses an image painter when the user has an avatar, and
 * otherwise a name avatar with a color and a short label.
 */
package participants.ui

import androidx.compose.runtime.Composable
import ui.atoms.AvatarState
import avatar2.rememberAvatarImagePainter
import app.ui.hexToColorOrNull
import app.design.compose.DesignSystem
import app.participants.GuestsState.User as GuestUser
import app.localization.LocalizedString
import calendar.ui.core.getString

@Composable
internal fun avatarFor(
    user: GuestUser,
): AvatarState {
    val avatar = user.avatar
    if(avatar != null) return AvatarState.Image(avatar.rememberAvatarImagePainter())

    // Falls back to the brand color when the user has no color or when hexToColorOrNull returns
    // null for it.
    val color = (user.color?.let { hexToColorOrNull(it) } ?: DesignSystem.colors.brand)
    // The owner sees the localized ME text; any other user shows mono, or "AA" when mono is null.
    val name = if(user.isOwner) LocalizedString.ME.getString() else user.mono ?: "AA"
    return AvatarState.OnlyName(
        name = name, color = color,
        textColor = DesignSystem.colors.avatarText,
    )
}
