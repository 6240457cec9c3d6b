/*
 * Shows the layers icon as an icon button with a localized content description and passes each tap
 * to onClick.
 */
package calendar.layers2

import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.icons3.layers
import app.strings.LayersText
import calendar.ui.core.getString
import icons.IconGroup

@Composable
fun LayersAction(onClick: () -> Unit) {
    IconButton(onClick) {
        Image(IconGroup.layers, getString(LayersText.ContentDescription))
    }
}
