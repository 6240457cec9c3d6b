/*
 * Wraps a MapSink as a SettingsTracker without adding any members of its own.
 */
package app.analytics5

import app.mapcall.MapSink
import app.tracking.SettingsTracker

class SettingsAnalytics(private val analytics: MapSink) : SettingsTracker
