/*
 * Records a laid-out node's coordinates, wrapped in a TintedPainter, into the given state each
 * time the node is positioned while still attached.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import ui.atoms.TintedPainter

class CoordinatesListener(
    private val timeZoneAnchor: MutableState<TintedPainter?>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        if (layoutCoordinates.isAttached) {
            timeZoneAnchor.value = TintedPainter(layoutCoordinates)
        }
    }
}
