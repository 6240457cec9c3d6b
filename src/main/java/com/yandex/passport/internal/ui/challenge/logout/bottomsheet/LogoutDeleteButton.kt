/*
 * Draws a clickable text-and-icon row whose press feedback is a color change, not a ripple. One
 * interaction source feeds both the click handling and the pressed-state flow. That pressed state
 * picks the color shared by the text and the icon.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.yandex.passport.R

@Composable
fun LogoutDeleteButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one source across recompositions; a fresh source each time would drop the
    // press being tracked and the color would not change.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // indication = null removes the default ripple, and Role.Button tells accessibility services
    // the row acts as a button.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
            role = Role.Button
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The pressed state switches text and icon to the other theme color
        val contentColor = if (isPressed) {
            MaterialTheme.colors.onSurface
        } else {
            MaterialTheme.colors.error
        }

        Text(
            text = text,
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            color = contentColor
        )

        // A null contentDescription leaves the icon unlabelled, so the text is the row's only
        // label. The Row aligns children to Top, but this icon alone is centered vertically
        // against the text.
        Icon(
            painter = painterResource(id = R.drawable.passport_logout_delete_trailing),
            contentDescription = null,
            tint = contentColor,
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
        )
    }
}
