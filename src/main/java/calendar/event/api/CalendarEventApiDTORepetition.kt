package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Повторение
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CalendarEventApiDTORepetition")
data class CalendarEventApiDTORepetition(

        /**
         * Тип повторения
         */
        val type: String? = null,

        /**
         * Значение интервала
         */
        val each: Long? = null,

        val dueDate: String? = null,

        /**
         * Дни недели
         */
        val weeklyDays: String? = null)
