package app.links

import kotlinx.datetime.Instant

/** Builds the web link of an event that the event sheet copies or shares. */
interface EventUrlSource {
    /**
     * The link to [eventId] on [hostUrl]; [isParty] links the whole series, [eventDate] names the
     * occurrence, [layerId] and [showDate] are added when given.
     */
    fun buildUrl(
        hostUrl: String,
        eventId: String,
        isParty: Boolean,
        eventDate: Instant,
        layerId: String?,
        showDate: Instant? = null
    ): String
}
