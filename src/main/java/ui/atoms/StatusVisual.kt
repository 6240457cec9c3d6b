/*
 * Carries the Painter of a status visual, built through the PainterVisual subtype.
 */
package ui.atoms

import androidx.compose.ui.graphics.painter.Painter

sealed class StatusVisual(val painter: Painter) {
    class PainterVisual(painter: Painter) : StatusVisual(painter)
}
