/*
 * Draws a radio indicator as one of two tinted icons: checked in the primary colour or normal in
 * the outline colour. It is selectable only when a click handler is given.
 */
package com.yandex.passport.internal.ui.common.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.yandex.passport.R
import androidx.compose.material3.MaterialTheme

@Composable
fun PassportRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // A null onClick leaves the box non-interactive, so the icon only displays the state.
    val boxModifier = if (onClick != null) {
        // The source is remembered across recompositions. A null indication means no ripple or
        // press highlight is drawn.
        val interactionSource = remember { MutableInteractionSource() }
        modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    } else {
        modifier
    }
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            // Both icons pass a null content description, so any spoken state comes from the
            // selectable modifier when it is present.
            Icon(
                painter = painterResource(R.drawable.passport_logout_radio_checked),
                tint = MaterialTheme.colorScheme.primary,
                contentDescription = null
            )

        } else {
            Icon(
                painter = painterResource(R.drawable.passport_logout_radio_normal),
                tint = MaterialTheme.colorScheme.outline,
                contentDescription = null
            )
        }
    }
}
