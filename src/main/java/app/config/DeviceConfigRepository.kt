package app.config

import kotlinx.coroutines.flow.StateFlow

/**
 * This device's id as the calendar's settings sync sends it; null until one is stored.
 */
interface DeviceConfigRepository {
    val stateFlow: StateFlow<String?>
}
