package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Параметры, описывающие вложение
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CalendarEventAttachmentApiDTO")
data class CalendarEventAttachmentApiDTO(

    /**
     * Имя файла
     */
    val fileName: String,

    /**
     * Ссылка на файл
     */
    val url: String,

    /**
     * Размер файла
     */
    @SerialName("size")
    val propertySize: Long)
