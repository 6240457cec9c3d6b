/*
 * Wraps a Material3 Switch in theme colours and makes every border and icon colour transparent,
 * with empty thumb content. One remembered interaction source is passed to the Switch and also
 * read for pressed state, so pressing recomposes the toggle with pressed track colours. The
 * disabled colours repeat the unpressed enabled colours. A disabled toggle is therefore marked
 * only by its reduced alpha and its semantics. The checked value belongs to the caller: the Switch
 * shows only what it is given.
 */
package ui.atoms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.design.compose.theme

/**
 * Ds Toggle
 *
 * @param checked Whether the toggle is checked
 * @param onSelectedChange Callback when the toggle is changed
 * @param modifier Modifier for the toggle
 * @param enabled Whether the toggle is enabled
 * @param label Label for the toggle
 */
@Composable
fun DsToggle(
    checked: Boolean,
    onSelectedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null
) {
    // `remember` keeps one source across recompositions. Without it, a new source each time would
    // drop the pressed state the Switch reports.
    val interactionSource = remember { MutableInteractionSource() }
    // This is true only while the Switch is being pressed. Each change recomposes and picks the
    // pressed or normal track colour below.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shared by the enabled unpressed track and the disabled unchecked track, so the two always
    // match.
    val uncheckedTrack = theme.colors.surfaceVariant
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = theme.colors.onPrimary,
        checkedTrackColor = if (isPressed) theme.brand.primaryPressed else theme.brand.primary,
        checkedBorderColor = theme.palette.transparent,
        checkedIconColor = theme.palette.transparent,
        uncheckedThumbColor = theme.colors.onPrimary,
        uncheckedTrackColor = if (isPressed) theme.colors.surfaceVariantPressed else uncheckedTrack,
        uncheckedBorderColor = theme.palette.transparent,
        uncheckedIconColor = theme.palette.transparent,
        disabledCheckedThumbColor = theme.colors.onPrimary,
        disabledCheckedTrackColor = theme.brand.primary,
        disabledCheckedBorderColor = theme.palette.transparent,
        disabledCheckedIconColor = theme.palette.transparent,
        disabledUncheckedThumbColor = theme.colors.onPrimary,
        disabledUncheckedTrackColor = uncheckedTrack,
        disabledUncheckedBorderColor = theme.palette.transparent,
        disabledUncheckedIconColor = theme.palette.transparent
    )

    // Disabled toggles are dimmed as a whole
    val toggleModifier = if (enabled) modifier else modifier.alpha(0.48f)

    // The callback goes straight through as onCheckedChange. The switch flips visually only after
    // the caller passes a new `checked` value.
    Switch(
        checked = checked,
        onCheckedChange = onSelectedChange,
        modifier = toggleModifier.semantics {
            // The content description is set only when a label is given; otherwise the semantics
            // carry just the role and disabled state.
            if (label != null) {
                contentDescription = label
            }
            role = Role.Switch
            if (!enabled) {
                disabled()
            }
        },
        thumbContent = {},
        enabled = enabled,
        colors = switchColors,
        interactionSource = interactionSource
    )
}
