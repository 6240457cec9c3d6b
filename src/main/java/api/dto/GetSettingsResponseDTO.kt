package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ API на получение настроек пользователя.
 */
@Serializable
@SerialName("com.yandex.calendar.userSettings.api.model.settings.GetSettingsResponseDTO")
data class GetSettingsResponseDTO(
    val tz: String? = null,
    val isAlldayExpanded: Boolean? = null,
    val showWeekends: Boolean? = null,
    val touchViewMode: String? = null,
    val unexpandedTodoLists: String? = null,
    val login: String? = null,
    val email: String? = null,
    val name: String? = null,
    val isDismissed: Boolean? = null,
    val isRoomAdmin: Boolean? = null,
    val isExternalUser: Boolean? = null,
    val lastOfferedGeoTz: String? = null,
    val offerTimezoneChange: Boolean? = null,
    val transliterateSms: Boolean? = null,
    val weekStartDay: Int? = null,
    val dayStartHour: Int? = null,
    val defaultView: String? = null,
    val autoAcceptEventInvitations: Boolean? = null,
    val showTodosInGrid: Boolean? = null,
    val showAvailabilityToAnyone: Boolean? = null,
    val useYaMaps: Boolean? = null,
    val showShortForm: Boolean? = null,
    val showExtraTimezone: Boolean? = null,
    val autodetectTimezone: Boolean? = null,
    val eventShift: String? = null,
    val eventShiftMinutes: Int? = null,
    val currentOfficeId: Int? = null,
    val currentOfficeTz: String? = null,
    val letParticipantsEdit: Boolean? = null,
    val noNotificationsInYaMail: Boolean? = null,
    val noNotificationsDuringAbsence: Boolean? = null,
    val hiredAt: String? = null,
    val useCustomHolidayGeoId: Boolean? = null,
    val holidayGeoId: Int? = null,
    val holidayOutputMode: String? = null,
    val conferenceType: String? = null,
    val showMeetingCost: Boolean? = null,
    val resourceMailsEnabled: Boolean? = null,
    val showRejectedMeetings: Boolean? = null,
    val summarizationOverride: String? = null,
    val disabledB2cTariffPromo: Boolean? = null,
    val isFriend: Boolean? = null,
    val showSingleColumnForm: Boolean? = null,
    val notifyAboutPlannedTodo: Boolean? = null,
    val notifyAboutExpiredTodo: Boolean? = null,
    val hasNoNotificationsTimeRange: Boolean? = null,
    val hasNoNotificationsDateRange: Boolean? = null,
)
