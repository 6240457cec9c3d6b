/*
 * Holds a map sink for the LayerTracker interface and declares no members.
 */
package layers.analytics

import app.mapcall.MapSink
import layers.api.LayerTracker

class LayerAnalyticsTracker(private val analytics: MapSink) : LayerTracker
