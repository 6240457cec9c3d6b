/*
 * Reports each swipe-to-refresh gesture to the analytics sink as one named event.
 */
package app.refresh

import app.mapcall.MapSink
import app.swiperefresh.RefreshListener

class SwipeRefreshTracker(private val analytics: MapSink) : RefreshListener {
    override fun onSwipeToRefresh() {
        analytics.send("swipe_to_refresh")
    }
}
