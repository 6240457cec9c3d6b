/*
 * Holds a map sink for the LayerSender interface and declares no members.
 */
package layers.analytics

import app.mapcall.MapSink
import layers.api.LayerSender

class LayerAnalyticsSender(private val analytics: MapSink) : LayerSender
