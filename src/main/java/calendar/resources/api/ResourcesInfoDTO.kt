/*
 * Carries one resource's details through kotlinx serialization, where officeId and email are
 * required and every other field is nullable, defaulting to null when the input omits it.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string, not the Kotlin class name, becomes this type's serial name, for example
 * as the polymorphic class discriminator, so renaming or moving the class keeps the serialized
 * format unchanged.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.ResourcesInfoDTO")
data class ResourcesInfoDTO(
        val officeId: Long,
        val email: String,
        val name: String? = null,
        val alterName: String? = null,
        val phone: String? = null,
        val video: String? = null,
        val description: String? = null,
        val seats: Long? = null,
        val capacity: Long? = null,

        val voiceConferencing: Boolean? = null,
        val projector: Long? = null,
        val lcdPanel: Long? = null,
        val markerBoard: Boolean? = null,
        val desk: Boolean? = null,
        val guestWifi: Boolean? = null,
        val floor: Long? = null,
        val active: Boolean? = null,
        val resourceType: String? = null,
        val cityName: String? = null,
        val officeName: String? = null,
        val tzOffset: Long? = null
)
