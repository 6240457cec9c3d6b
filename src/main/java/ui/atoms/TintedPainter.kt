/*
 * Holds optional layout coordinates and an offset, defaulting to null and zero.
 */
package ui.atoms

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

class TintedPainter(
      val coordinates: LayoutCoordinates? = null,
      val offset: IntOffset = IntOffset.Zero
)
