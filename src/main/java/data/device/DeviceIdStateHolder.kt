package data.device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * A state holder class that manages the state of the device ID using a [DeviceIdRepository].
 *
 * This class provides a [StateFlow] representing the current device ID.
 *
 * @param dataStore The repository responsible for loading and storing device ID data.
 * @param coroutineScopeDefault The [CoroutineScope] in which the device ID flow is shared.
 */
class DeviceIdStateHolder(
    dataStore: DeviceIdRepository,
    coroutineScopeDefault: CoroutineScope,
) : DeviceIdState {

    /**
     * Eagerly starts collecting at construction, so the repository's write of a new id runs even
     * with no subscribers. The value stays null until the data store first emits.
     */
    private val stateFlow: StateFlow<String?> =
        dataStore.deviceIdFlow.stateIn(
            scope = coroutineScopeDefault,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * The current state of the device ID.
     *
     * @return A [StateFlow] that emits the current device ID, or null if not available.
     */
    override val state: StateFlow<String?>
        get() = stateFlow
}
