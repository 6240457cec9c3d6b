package app.di7

import data.device.DeviceConfigSource
import deviceconfig.DeviceConfigRepository

internal class DeviceConfigStateSource(
    deviceConfigRepository: DeviceConfigSource,
) : DeviceConfigRepository {
    /**
     * Passes the source's flow through unchanged under the repository interface.
     */
    override val stateFlow = deviceConfigRepository.stateFlow
}
