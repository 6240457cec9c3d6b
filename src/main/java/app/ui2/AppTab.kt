/*
 * Defines the main-screen tabs as a sealed class whose data-object cases each carry a label and
 * supply a composable vector icon. The label also serves as the tab's navigation route, while
 * toString gives a capitalised display name.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.icons5.IconGroup
import app.icons6.AvatarNotLoaded
import app.icons6.CalendarSolidMd

sealed class AppTab(val label: String) {
    data object CalendarTab : AppTab("calendar") {
        @Composable
        override fun icon(): Painter = rememberVectorPainter(CalendarSolidMd(IconGroup.main))

        /**
         * Overrides the data object's default string, which would be the object name, so that
         * printing the tab gives its display name.
         */
        override fun toString(): String {
            return "Calendar"
        }
    }

    data object UserTab : AppTab("user") {
        @Composable
        override fun icon(): Painter = rememberVectorPainter(AvatarNotLoaded(IconGroup.main))

        override fun toString(): String {
            return "User"
        }
    }

    /**
     * Composable because implementations call rememberVectorPainter, which must run in composition
     * and keeps the painter across recompositions.
     */
    @Composable
    abstract fun icon(): Painter

    /** The tab's route in the main screen's NavHost: its label. */
    fun route(): String = label
}
