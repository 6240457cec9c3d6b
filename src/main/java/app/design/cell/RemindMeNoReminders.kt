/*
 * Draws the no-reminders cell as one full-width row: a leading slot, the message, then a trailing
 * slot. A press anywhere on the row calls onButtonPress, and spacing, colour and type come from
 * DesignSystem.
 */
package app.design.cell

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem

/**
 * The cell shown while an event has no reminders: the whole row is the button that adds one.
 */
@Composable
fun RemindMeNoReminders(
    message: String,
    onButtonPress: () -> Unit,
    startSlot: @Composable () -> Unit,
    endSlot: @Composable () -> Unit,
) {
    // Because clickable comes before padding, the padded margin also takes presses and shows the
    // ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onButtonPress)
            .padding(horizontal = DesignSystem.spacing.large, vertical = DesignSystem.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        startSlot()
        Spacer(Modifier.width(DesignSystem.spacing.medium))
        // weight(1f) gives the text all the width the slots leave, which pushes endSlot to the
        // row's end.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.body
        )
        endSlot()
    }
}
