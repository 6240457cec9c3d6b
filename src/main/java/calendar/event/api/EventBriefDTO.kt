package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Краткая информация о событии. Содержит только некоторые поля
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.EventBriefDTO")
data class EventBriefDTO(

    /**
     * Идентификатор события
     */
    val id: Long,

    /**
     * Имя события.
     */
    val name: String? = null,

    /**
     * Информация об организаторе события.
     */
    val organizer: Attendee? = null,

    /**
     * Список участников события.
     */
    val attendees: List<Attendee>? = null,

    /**
     * Список необязательных участников события.
     */
    val optionalAttendees: List<Attendee>? = null,

    /**
     * Список ресурсов события.
     */
    val resources: List<ResourcesInfoDTO>? = null,

    /**
     * Приватность события (публичность события).
     */
    val visibility: String? = null,

    /**
     * URL встречи
     */
    val conferenceUrl: String? = null)
