package identity

import java.util.UUID

/**
 * A newly made device id: a random UUID.
 */
class DeviceIdSource private constructor(private val uuid: UUID) {

    fun id(): String = uuid.toString()

    companion object {
        /** Makes a new id each call. */
        fun get(): DeviceIdSource = DeviceIdSource(UUID.randomUUID())
    }
}
