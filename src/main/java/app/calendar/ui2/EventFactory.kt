/*
 * Converts a CalendarEvent into the CalendarItem that the UI draws, and keeps a private list of
 * hand-filled sample items. The conversion reads the event's own fields plus three inputs from the
 * caller. The owner flag decides shadow status, the layer list supplies the colour and the
 * multilayer flag, and the user's marks supply the reminder colour. Each call builds a new item
 * and caches nothing.
 */
package app.calendar.ui2

import app.calendar.layer.CalendarLayer
import app.zentarel.ZentaRel
import calendar.layer.EventColor
import calendar.layer.UserLayer
import app.marks.EventColor as MarkColor
import app.marks.MarkUi
import app.time.period.Instant2
import app.time3.TimeZoneUtils
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.EventId
import calendar.event.EventPermission
import calendar.event.EventType
import calendar.event.responseStatus

/**
 * Looks up the layer by layerId, but isMultilayer depends only on how many layers are passed in,
 * not on this event. Passing all of a user's layers therefore marks every item multilayer once
 * there are two or more.
 */
fun CalendarEvent.buildEvent(
    isHiddenCalendarOwner: Boolean,
    layers: List<CalendarLayer>,
    userMarks: List<ZentaRel>
): CalendarItem {
    // The owner flag only counts while the event is at UPDATE or LOCAL. For example, a SYNC_FAIL
    // event passed with isHiddenCalendarOwner = true gets isHiddenCalendarOwner = false on the
    // item and is not blocked from editing by it.
    val isShadowEvent = (this.syncStatus == SyncStatus.UPDATE || this.syncStatus == SyncStatus.LOCAL) && isHiddenCalendarOwner
    // If several layers share an id, the first one in the list wins.
    val layer = layers.firstOrNull { it.id == this.layerId }
    // An event whose layer is not in layers gets this fixed hex colour, and the palette is
    // derived from it as well.
    val originalColor = layer?.color ?: "#3b82f6"

    // Mark of this particular instance first, then the event's default mark
    val markId = this.marks?.instances?.get(this.instanceStartTs)?.id ?:
        this.marks?.default?.id
    // Becomes null when no mark id was found, when no user mark has that id, or when that mark has
    // no colour.
    val userMarkColor = userMarks.firstOrNull { it.id == markId }?.color?.let { MarkUi.fromColorName(it) }

    // Attending is checked before maybe, so an event flagged as both is drawn Fill. A null
    // isAllDay counts as not all-day, and a missing type becomes EVENT.
    return EventUiImpl(
        id = EventId.fromEvent(this),
        layerId = this.layerId,
        name = this.trimmedName,
        instanceStartTs = this.instanceStartTs,
        start = this.startTs,
        end = this.endsTs,
        description = this.resources.firstOrNull {
            // Takes the first resource with a non-null, non-empty name; when there is none, the
            // location is shown instead.
            it.name.isNullOrEmpty().not()
        }?.name ?: this.location,
        style = if (this.isAttending) CalendarItem.Pattern2.Fill
        else if (this.isMaybe) CalendarItem.Pattern2.Striped
        else CalendarItem.Pattern2.Muted,
        color = originalColor,
        icon = UserLayer.paletteColorByName(originalColor),
        reminder = userMarkColor,
        isMultilayer = layers.count() > 1,
        isAllDay = this.isAllDay == true,
        isEditable = !isShadowEvent && this.responseStatus is EventPermission.FullyEditable,
        isHiddenCalendarOwner = isShadowEvent,
        isLoading = this.syncStatus in SyncStatus.pendingStates,
        isDone = this.isDone,
        type = if (this.type?.value == EventType.TASK) CalendarItem.Kind.TASK
        else CalendarItem.Kind.EVENT,
        hasSyncError = this.syncStatus == SyncStatus.SYNC_FAIL,
    )
}

/**
 * Four fixed items whose times are parsed from clock strings, with instanceStartTs equal to start.
 * The first and third leave style to the EventUiImpl default. Only the fourth has
 * isHiddenCalendarOwner set, and only the third is a TASK.
 */
private val sampleEvents = listOf<CalendarItem>(
    EventUiImpl(
        id = EventId.createPlain(1),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "01:00"),
        start = TimeZoneUtils.parseTime(Instant2, "01:00"),
        end = TimeZoneUtils.parseTime(Instant2, "01:15"),
        name = "Обсуждаем Календарь",
        description = "Вся инфа в мире",
        color = "#241496",
        isMultilayer = false,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = false,
        isLoading = false,
        isDone = false,
        icon = EventColor.RED,
        reminder = MarkColor.BLUE,
        type = CalendarItem.Kind.EVENT
    ),
    EventUiImpl(
        id = EventId.createPlain(2),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "02:00"),
        start = TimeZoneUtils.parseTime(Instant2, "02:00"),
        end = TimeZoneUtils.parseTime(Instant2, "03:00"),
        name = "Звонок с разработкой",
        description = "Нужно поставить в Чт с 4 до 5",
        style = CalendarItem.Pattern2.Fill,
        color = "#003596",
        isMultilayer = false,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = false,
        isLoading = false,
        isDone = false,
        icon = EventColor.BLUE,
        reminder = MarkColor.OLIVE,
        type = CalendarItem.Kind.EVENT
    ),
    EventUiImpl(
        id = EventId.createPlain(3),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "03:00"),
        start = TimeZoneUtils.parseTime(Instant2, "03:00"),
        end = TimeZoneUtils.parseTime(Instant2, "04:00"),
        name = "Дописать песню",
        description = "Let me say what I wanna say",
        color = "#553301",
        isMultilayer = true,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = false,
        isLoading = false,
        isDone = false,
        icon = EventColor.GREY,
        reminder = MarkColor.GREEN,
        type = CalendarItem.Kind.TASK
    ),
    EventUiImpl(
        id = EventId.createPlain(4),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "04:00"),
        start = TimeZoneUtils.parseTime(Instant2, "04:00"),
        end = TimeZoneUtils.parseTime(Instant2, "06:30"),
        name = "Просмотр кино: Дюна 2",
        description = "Кинотеатр «Мираж»\nНевский проспект, 17\nЯндекс Афиша",
        style = CalendarItem.Pattern2.Fill,
        color = "#961366",
        isMultilayer = true,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = true,
        isLoading = false,
        isDone = false,
        icon = EventColor.GREEN,
        reminder = MarkColor.BLUE_GREEN,
        type = CalendarItem.Kind.EVENT
    )
)
