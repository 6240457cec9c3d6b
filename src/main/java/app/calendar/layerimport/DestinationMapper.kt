/*
 * Maps the chosen destination to a layer reference; an existing calendar keeps only its id, and
 * its name is dropped.
 */
package app.calendar.layerimport

import busy.LayerReference

internal fun CalendarDestination.toLayerReference() = when (this) {
    is CalendarDestination.ExistingCalendar -> LayerReference.ExistingLayer(layerId)
    is CalendarDestination.NewCalendar -> LayerReference.NewLayer
}
