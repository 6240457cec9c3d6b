/*
 * Shows a participant as a medium-size design-system tag. The avatar carries a badge chosen from
 * the decision, and the colour variant reflects availability. The label, secondary text and close
 * and click callbacks pass through unchanged.
 */
package participants.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import avatar3.TagSize
import avatar3.TagVariant
import avatar3.dsTag
import ui.atoms.AvatarState
import ui.atoms.Background
import ui.atoms.IconPreset

@Composable
fun TagUser(
    label: String,
    avatar: AvatarState,
    modifier: Modifier = Modifier,
    decision: ParticipantDecision = ParticipantDecision.Default,
    availability: ParticipantAvailability = ParticipantAvailability.Available,
    showAvailability: Boolean = true,
    showIcon: Boolean = true,
    secondaryText: String? = null,
    onClose: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // No badge when showIcon is false or decision is Default; for example, Accepted with showIcon
    // true gives IconPreset.Success.
    val badgeIcon = if (!showIcon) null else when (decision) {
        ParticipantDecision.Default -> null
        ParticipantDecision.Busy -> IconPreset.Danger
        ParticipantDecision.Accepted -> IconPreset.Success
        ParticipantDecision.Unknown -> IconPreset.Unknown
    }
    // Only Busy availability gives Danger, and only while showAvailability is true; Busy with
    // showAvailability false stays Neutral.
    val variant = if (!showAvailability) TagVariant.Neutral
    else when (availability) {
        ParticipantAvailability.Busy -> TagVariant.Danger
        ParticipantAvailability.Maybe -> TagVariant.Neutral
        ParticipantAvailability.Available -> TagVariant.Neutral
    }
    dsTag(label = label,
        variant = variant,
        modifier = modifier,
        size = TagSize.Md,
        avatar = avatar3.AvatarState.Avatar(avatar, Background.Default, badgeIcon),
        subtext = secondaryText,
        onClose = onClose,
        onClick = onClick
    )
}
