/*
 * Holds nullable layout coordinates together with an offset, both read-only.
 */
package ui.atoms

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset

class LayoutAnchor(
    val coordinates: LayoutCoordinates?,
    val offset: Offset
)
