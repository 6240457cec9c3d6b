/*
 * Checks that LayerListAnalytics, sending through a UidEventLogger, reports opening the layers
 * sheet and toggling a layer as named events whose params are text. A fake Analytics records every
 * logEvent call in order. A MutableStateFlow holds the uid that the logger reads. The test changes
 * the uid between the two calls, which shows the uid is read when each event is sent.
 */
package app.analytics.calendar

import analytics.Analytics
import app.analytics.uid.UidEventLogger
import app.visibility.EventVisibility
import calendar.layer.EventColor
import calendar.layer.LayerType
import calendar.layer.UserLayer
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Product analytics. The layers sheet's events go out through the SDK's event sink, which
 * adds the current uid's params, as di7.StorageModule joins them.
 */
class LayerListAnalyticsTest {

    /**
     * Each logged event in call order, as name paired with params; logError calls are dropped.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    /**
     * Starts null. The test sets it before each call, so each event carries the uid current at
     * that moment.
     */
    private val uid = MutableStateFlow<Long?>(null)
    private val analytics = LayerListAnalytics(
        UidEventLogger(
            object : Analytics {
                override fun logEvent(name: String, params: Map<String, Any?>) {
                    events += name to params
                }

                override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
            },
            uid,
        ),
    )

    /**
     * The one layer whose settings the open event must echo: id 7 goes out as layer_id 7L,
     * isDefault true as "true", and the null remindUndecided as "null".
     */
    private val layer = UserLayer(
        id = 7, name = "Work", color = "#3b82f6", type = LayerType.USER, isDefault = true,
        isToggledOn = true, remindUndecided = null, isOwner = true, notifications = emptyList(),
        visibility = EventVisibility.VISIBILITY_PARTICIPANTS_ONLY, defaultEventsDurationMinutes = 30,
        canAddEvent = true, affectsAvailability = true, busynessStatus = null, paletteColor = EventColor.BLUE,
    )

    @Test
    fun theLayersSheetReportsEachLayersSettingsAndTheToggleItsNewState() {
        uid.value = 42
        analytics.onLayersSheetOpened(listOf(layer))
        // Cleared before the toggle, so the second event's user_uid must be "unknown" and not a
        // stale "42".
        uid.value = null
        analytics.onLayerToggled(false)

        assertEquals(listOf("open_layers_bottom_sheet", "layer_toggle"), events.map { it.first })
        @Suppress("UNCHECKED_CAST")
        val sent = (events[0].second["userLayers"] as List<Map<String, Any?>>).single()
        assertEquals(7L, sent["layer_id"])
        assertEquals("participants_only", sent["event_visibility"])
        // The flags go out as text, and an unknown one as "null".
        assertEquals("true", sent["use_as_default_layer"])
        assertEquals("null", sent["notify_about_unaccepted_events"])
        assertEquals("false", events[1].second["value"])
        assertEquals(listOf("42", "unknown"), events.map { it.second["user_uid"] })
    }
}
