/*
 * Draws a column that is centred horizontally, with a circular progress spinner above a caption in
 * the secondary text colour, spaced by the design system's gap.
 */
package progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.compose.DesignSystem

/** A spinner with its caption under it, shown while a screen loads. */
@Composable
fun LoadingIndicator(title: String, modifier: Modifier = Modifier) {
    // The positional arguments are the modifier, the vertical arrangement and the horizontal
    // alignment, in Column's parameter order.
    Column(modifier, Arrangement.spacedBy(DesignSystem.sizes.gap), Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text(title, color = DesignSystem.colors.textSecondary, style = DesignSystem.typography.body)
    }
}
