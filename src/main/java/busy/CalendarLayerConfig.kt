package busy

import app.calendar.layer.EventRepeatOption

/**
 * Configuration domain model for creating or updating a calendar layer.
 * Contains all the data needed to configure a calendar layer.
 */
data class CalendarLayerConfig(
    /**
     * Reference to the layer being configured (new or existing).
     */
    val reference: LayerReference,
    
    /**
     * Layer name.
     */
    val name: String,
    
    /**
     * Layer color.
     */
    val color: String,
    
    /**
     * List of notification configurations for this layer.
     */
    val notifications: List<Any>,
    
    /**
     * Default event visibility settings.
     */
    val defaultEventVisibility: EventRepeatOption,
    
    /**
     * Busyness status policy for this layer.
     */
    val busynessStatus: BusyPolicy
)
