/*
 * Converts AvailabilityStatus to lowercase text and to the API's EventAvailability, and maps API
 * values back one to one. Each when covers every constant, so a new one must be mapped before the
 * code compiles.
 */
@file:JvmName("AvailabilityKt")

package app.util3

import calendar.event.EventAvailability

fun AvailabilityStatus.toText(): String {
    return when (this) {
        AvailabilityStatus.BUSY -> "busy"
        AvailabilityStatus.MAYBE -> "maybe"
        AvailabilityStatus.AVAILABLE -> "available"
    }
}

fun AvailabilityStatus.toApiStatus(): EventAvailability {
    return when (this) {
        AvailabilityStatus.BUSY -> EventAvailability.BUSY
        AvailabilityStatus.MAYBE -> EventAvailability.MAYBE
        AvailabilityStatus.AVAILABLE -> EventAvailability.AVAILABLE
    }
}

inline fun fromApiStatus(availability: EventAvailability?): AvailabilityStatus {
    return when (availability) {
        EventAvailability.BUSY -> AvailabilityStatus.BUSY
        EventAvailability.MAYBE -> AvailabilityStatus.MAYBE
        EventAvailability.AVAILABLE -> AvailabilityStatus.AVAILABLE
        // A missing availability reads as BUSY rather than AVAILABLE.
        null -> AvailabilityStatus.BUSY
    }
}
