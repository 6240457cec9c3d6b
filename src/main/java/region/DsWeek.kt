/*
 * Draws a full-width row of seven centered weekday labels, each in an equal fixed-size cell, with
 * the first day picked by the region's offset into DayOfWeek.
 */
package region

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.design.compose.DesignSystem
import calendar.ui.core.shortLabel
import java.time.DayOfWeek

@Composable
fun DsWeek(region: Region = Region.RU, modifier: Modifier = Modifier) {
    // The offset is added to each column index before indexing DayOfWeek.entries, whose first
    // entry is MONDAY.
    val firstDayOffset = when (region) {
        Region.RU -> 0
        Region.EU -> 7
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until 7) {
            // The modulo wraps the index back into 0..6, so with offset 0 the columns i = 0
            // through 6 give Monday through Sunday.
            val day = DayOfWeek.entries[(firstDayOffset + i) % 7]
            // The cell size comes from DesignSystem.opacity, not from the label, so all seven
            // columns stay equal width whatever the text length.
            Box(
                modifier = Modifier.size(
                    width = DesignSystem.opacity.horizontal,
                    height = DesignSystem.opacity.vertical
                ),
                contentAlignment = Alignment.Center
            ) {
                // With maxLines = 1 a long label is cut rather than making one cell taller than
                // the others.
                Text(
                    text = day.shortLabel(),
                    color = DesignSystem.color.textSecondary,
                    style = DesignSystem.typography.label,
                    maxLines = 1,
                    // The label is hidden from accessibility services
                    modifier = Modifier.clearAndSetSemantics { }
                )
            }
        }
    }
}
