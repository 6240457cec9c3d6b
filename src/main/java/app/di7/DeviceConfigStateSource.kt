/*
 * Exposes the device id state's flow, unchanged, as the repository's state flow.
 */
package app.di7

import app.config.DeviceConfigRepository
import data.device.DeviceIdState

internal class DeviceConfigStateSource(
    deviceConfigRepository: DeviceIdState,
) : DeviceConfigRepository {
    override val stateFlow = deviceConfigRepository.state
}
