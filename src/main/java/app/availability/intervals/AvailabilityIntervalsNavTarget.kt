/*
 * Serializable marker object that starts the availability-intervals nested graph.
 */
package app.availability.intervals

import kotlinx.serialization.Serializable

@Serializable
data object AvailabilityIntervalsNavTarget
