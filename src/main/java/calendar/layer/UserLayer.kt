/*
 * Holds a calendar layer in the form the UI uses, with reminders already labeled and a palette
 * color resolved from its color string. The companion maps color codes to palette colors for this
 * class and for the event color lookup.
 */
package calendar.layer

import app.ui.factory.RemindersHolderUiState.ReminderUI as ReminderUi
import app.visibility.EventVisibility
import busy.BusyPolicy

data class UserLayer(
    val id: Long,
    val name: String,
    val color: String,
    val type: LayerType,
    val isDefault: Boolean?,
    val isToggledOn: Boolean,
    val remindUndecided: Boolean?,
    val isOwner: Boolean?,
    val notifications: List<ReminderUi>,
    val visibility: EventVisibility,
    val defaultEventsDurationMinutes: Long?,
    val canAddEvent: Boolean?,
    val affectsAvailability: Boolean?,
    val busynessStatus: BusyPolicy?,
    val paletteColor: EventColor
) {
     /**
      * Because of toMap, a code shared by two colors resolves to the later entry in
      * EventColor.entries. Null codes are skipped.
      */
     companion object {
         // Both codes of every palette color point back to that color.
         private val colorsByName = EventColor.entries
             .flatMap { color -> listOfNotNull(color.primaryCode?.let { it to color }, color.secondaryCode?.let { it to color }) }
             .toMap()

         /**
          * A string matching no primary or secondary code gives CUSTOM_COLOR.
          */
         fun paletteColorByName(color: String): EventColor = colorsByName[color] ?: EventColor.CUSTOM_COLOR
     }
}
