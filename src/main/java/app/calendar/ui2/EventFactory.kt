package app.calendar.ui2

import app.calendar.layer.CalendarLayer
import app.zentarel.ZentaRel
import app.marks.EventColor
import app.marks.MarkColor
import app.marks.MarkUi
import app.time.period.Instant2
import app.time3.TimeZoneUtils
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.EventId
import calendar.event.EventPermission
import calendar.event.EventType
import calendar.event.getResponseStatus

/**
 * Maps a stored event to the UI item for one instance. layers supplies the colour and the
 * multilayer flag, and userMarks supplies the mark colour.
 */
fun CalendarEvent.buildEvent(
    isHiddenCalendarOwner: Boolean,
    layers: List<CalendarLayer>,
    userMarks: List<ZentaRel>
): CalendarItem {
    // A locally created or pending-update event of a hidden calendar owner is a shadow. It is
    // shown as hidden-owner and is never editable, whatever its permission.
    val isShadowEvent = (this.syncStatus == SyncStatus.UPDATE || this.syncStatus == SyncStatus.LOCAL) && isHiddenCalendarOwner
    val layer = layers.firstOrNull { it.layerId == this.layerId }
    // An event whose layer is not in layers gets this fixed hex colour, and layerColorEnum is
    // derived from it as well.
    val originalColor = layer?.layerColor ?: "#3b82f6"

    // Mark of this particular instance first, then the event's default mark
    val markId = this.marks?.instances?.get(this.instanceStartTs)?.id ?:
        this.marks?.defaultMark?.id
    // Null when no user mark matches the chosen id or the mark has no colour. The item then
    // carries no mark colour.
    val userMarkColor = userMarks.firstOrNull { it.id == markId }?.color?.let { MarkUi.getColorsByName(it) }

    // Attending wins over maybe, and any other response is muted. A null isAllDay counts as false,
    // and a null type becomes EVENT. isMultilayerCalendar counts every layer passed in.
    return EventUiImpl(
        id = EventId.fromEvent(this),
        layerId = this.layerId,
        title = this.trimmedName,
        instanceStartTs = this.instanceStartTs,
        startTs = this.startTs,
        endsTs = this.endsTs,
        location = this.resources.firstOrNull {
            // The first resource with a non-empty name replaces the free-text location. Null or
            // empty names are skipped, and with none the event's own location stays.
            it.name.isNullOrEmpty().not()
        }?.name ?: this.location,
        pattern2 = if (this.isAttending) CalendarItem.Pattern2.Fill
        else if (this.isMaybe) CalendarItem.Pattern2.Striped
        else CalendarItem.Pattern2.Muted,
        layerColor = originalColor,
        layerColorEnum = originalColor.colorByHex,
        markColor = userMarkColor,
        isMultilayerCalendar = layers.count() > 1,
        isAllDay = this.isAllDay == true,
        isEditable = !isShadowEvent && getResponseStatus(this) is EventPermission.FullyEditable,
        isHiddenCalendarOwner = isShadowEvent,
        isSyncing = this.syncStatus in SyncStatus.pendingSyncStates(),
        isDone = this.isDone,
        type = if (this.type?.value == EventType.TASK) CalendarItem.Kind.TASK
        else CalendarItem.Kind.EVENT
    )
}

/**
 * Fixed items using clock times only. Entries without pattern2 take the parameter default of
 * EventUiImpl.
 */
private val sampleEvents = listOf<CalendarItem>(
    EventUiImpl(
        id = EventId.createPlain(1),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "01:00"),
        startTs = TimeZoneUtils.parseTime(Instant2, "01:00"),
        endsTs = TimeZoneUtils.parseTime(Instant2, "01:15"),
        title = "Обсуждаем Календарь",
        location = "Вся инфа в мире",
        layerColor = "#241496",
        isMultilayerCalendar = false,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = false,
        isSyncing = false,
        isDone = false,
        layerColorEnum = EventColor.RED,
        markColor = MarkColor.BLUE,
        type = CalendarItem.Kind.EVENT
    ),
    EventUiImpl(
        id = EventId.createPlain(2),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "02:00"),
        startTs = TimeZoneUtils.parseTime(Instant2, "02:00"),
        endsTs = TimeZoneUtils.parseTime(Instant2, "03:00"),
        title = "Звонок с разработкой",
        location = "Нужно поставить в Чт с 4 до 5",
        pattern2 = CalendarItem.Pattern2.Fill,
        layerColor = "#003596",
        isMultilayerCalendar = false,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = false,
        isSyncing = false,
        isDone = false,
        layerColorEnum = EventColor.BLUE,
        markColor = MarkColor.OLIVE,
        type = CalendarItem.Kind.EVENT
    ),
    EventUiImpl(
        id = EventId.createPlain(3),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "03:00"),
        startTs = TimeZoneUtils.parseTime(Instant2, "03:00"),
        endsTs = TimeZoneUtils.parseTime(Instant2, "04:00"),
        title = "Дописать песню",
        location = "Let me say what I wanna say",
        layerColor = "#553301",
        isMultilayerCalendar = true,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = false,
        isSyncing = false,
        isDone = false,
        layerColorEnum = EventColor.GREY,
        markColor = MarkColor.GREEN,
        type = CalendarItem.Kind.TASK
    ),
    EventUiImpl(
        id = EventId.createPlain(4),
        instanceStartTs = TimeZoneUtils.parseTime(Instant2, "04:00"),
        startTs = TimeZoneUtils.parseTime(Instant2, "04:00"),
        endsTs = TimeZoneUtils.parseTime(Instant2, "06:30"),
        title = "Просмотр кино: Дюна 2",
        location = "Кинотеатр «Мираж»\nНевский проспект, 17\nЯндекс Афиша",
        pattern2 = CalendarItem.Pattern2.Fill,
        layerColor = "#961366",
        isMultilayerCalendar = true,
        isAllDay = false,
        isEditable = false,
        isHiddenCalendarOwner = true,
        isSyncing = false,
        isDone = false,
        layerColorEnum = EventColor.GREEN,
        markColor = MarkColor.BLUE_GREEN,
        type = CalendarItem.Kind.EVENT
    )
)
