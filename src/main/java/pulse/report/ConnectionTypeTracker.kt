/*
 * Tracks connection-type changes between system profiles. The type is seeded from detector.d(),
 * and onConnectionTypeChanged raises a change flag. populateSystemProfile writes that flag and the
 * mapped type, then resamples detector.d() and clears the flag, so each profile covers the span
 * since the previous one.
 */
package pulse.report

import com.yandex.pulse.metrics.NetworkChangeDetector

internal class ConnectionTypeTracker(private val detector: NetworkChangeDetector) {
    private var lastConnectionType = detector.d()
    /**
     * A type of 0 at construction leaves the tracker unseen, so the first type reported after it
     * is not counted as a change.
     */
    private var hasSeenType = lastConnectionType != 0
    private var connectionChanged = false

    // Maps the detector's connection type to the value stored in the system profile.
    private fun protoConnectionType(): Int = when (lastConnectionType) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        // Only 6 and 7 swap places; 0 to 5 pass through unchanged and any other value becomes 0.
        6 -> 7
        7 -> 6
        else -> 0
    }

    fun onConnectionTypeChanged(newConnectionType: Int) {
        if (newConnectionType == 6) {
            hasSeenType = true
            return
        }

        if (!hasSeenType) {
            val lastType = lastConnectionType
        }

        // Example: starting unseen at 0, a report of 1 is not flagged but marks the type as seen;
        // a following report of 2 then sets the flag.
        if (newConnectionType != lastConnectionType &&
            lastConnectionType != 6 &&
            hasSeenType
        ) {
            connectionChanged = true
        }

        hasSeenType = true
        lastConnectionType = newConnectionType
    }

    fun populateSystemProfile(systemProfile: SystemProfile) {
        if (connectionChanged) {
            hasSeenType
        }

        if (systemProfile.connectivity == null) {
            systemProfile.connectivity = SystemProfile.Connectivity()
        }

        val connectivity = systemProfile.connectivity!!
        connectivity.changed = connectionChanged
        connectivity.type = protoConnectionType()

        lastConnectionType = detector.d()
        if (lastConnectionType != 0) {
            hasSeenType = true
        }

        connectionChanged = false
    }
}
