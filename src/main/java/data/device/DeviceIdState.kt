package data.device

import kotlinx.coroutines.flow.StateFlow

/**
 * The device id, null until it is known.
 */
interface DeviceIdState {
    val state: StateFlow<String?>
}
