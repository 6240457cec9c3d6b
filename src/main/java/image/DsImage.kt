package image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A design-system picture (an illustration or logo) with no content description. */
@Composable
fun DsImage(painter: Painter, modifier: Modifier = Modifier) = Image(painter, null, modifier)
