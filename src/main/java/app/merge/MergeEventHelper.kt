package app.merge

import calendar.event.CalendarEvent
import logging.LogDispatcher

object MergeEventHelper {

    /**
     * Takes the backend value when it differs from the local one,
     * otherwise the draft value when that differs, otherwise the local value.
     */
    private fun <T> mergeField(
        origin: T,
        backend: T,
        local: T,
    ): T = when {
        // Since && binds tighter than ||, this holds exactly when backend differs from origin, so
        // a server change wins even over a draft edit of the same field. mergeEvents passes the
        // stored event as origin and the draft as local.
        local != origin && origin != backend || backend != origin -> backend
        // Reached only when backend equals origin, so a draft edit survives only where the server
        // left the field alone.
        local != origin -> local
        else -> origin
    }

    /**
     * Determines the shortest interval in days between consequent repetitions.
     * It is used to limit event duration, however the limit is capped at 31 days.
     */
    private fun CalendarEvent.Repetition.repeatLimitDays(): Int {
        // A missing interval counts as 1.
        val limit = each?.toInt() ?: 1
        return when (type?.value) {
            CalendarEvent.RepetitionType.DAILY -> limit
            CalendarEvent.RepetitionType.WEEKLY -> {
                val dayIndexBRP = mapOf(
                    "fri" to 4,
                    "mon" to 0,
                    "sat" to 5,
                    "sun" to 6,
                    "thu" to 3,
                    "tue" to 1,
                    "wed" to 2,
                )
                val repeatedDays = (days?.split(",") ?: emptyList()).filter { it.isNotBlank() }
                // Names are trimmed and lowercased, unknown names are dropped, and Monday is index
                // 0.
                val daysIdxs = repeatedDays.mapNotNull { dayIndexBRP[it.trim().lowercase()] }.sorted()

                // No recognised day means no limit.
                if (daysIdxs.isEmpty()) { Int.MAX_VALUE } else {
                    // Smallest gap between neighbouring sorted days. With a single day it stays
                    // Int.MAX_VALUE, and a repeated day such as "mon,mon" gives 0.
                    val (_, maxIntervalIdx, _) = daysIdxs.fold(Triple(-1, Int.MAX_VALUE, -1)) { (prevIdx, maxS, _), day ->
                        if (prevIdx == -1) Triple(day, maxS, -1)
                        else Triple(day, minOf(maxS, day - prevIdx), -1)
                    }

                    // Gap from the last day to the first day of the next repetition. Example:
                    // "mon,wed,fri" with each 1 gives [0, 2, 4], an inner gap of 2 and a wrap of 0
                    // + 7 - 4 = 3, so the limit is 2. With each 2 the wrap is 10.
                    val cyclicDistForLast = daysIdxs.first() + (7 * limit) - daysIdxs.last()
                    minOf(maxIntervalIdx, cyclicDistForLast)
                }
            }
            // A month is taken as 28 days, so each 2 gives 56.
            CalendarEvent.RepetitionType.MONTHLY_DAY_WEEKNO, CalendarEvent.RepetitionType.MONTHLY_NUMBER ->
                4 * 7 * limit
            CalendarEvent.RepetitionType.YEARLY -> 365 * limit
            else -> Int.MAX_VALUE
        }
    }

    private fun logError(message: String) {
        LogDispatcher.debug("MergeEventHelper: $message")
    }

    /**
     * Merges three events: local, backend, and draft
     *
     * @param localEvent The event from local storage
     * @param backendEvent The event from the server
     * @param draftEvent The local edit event we are trying to sync
     * @return Merged event
     */
    fun mergeEvents(
        localEvent: CalendarEvent,
        backendEvent: CalendarEvent,
        draftEvent: CalendarEvent,
    ): CalendarEvent = CalendarEvent(
        id = backendEvent.id,
        isDraft = draftEvent.isDraft,
        externalId = draftEvent.externalId,
        syncStatus = draftEvent.syncStatus,
        sequence = backendEvent.sequence,
        isRecurrence = backendEvent.isRecurrence,
        attendees = mergeLists(
            local = localEvent.attendees,
            backend = backendEvent.attendees,
            draft = draftEvent.attendees,
            compare = { a, b -> a.email.equals(b.email, ignoreCase = true) },
        ),
        optionalAttendees = mergeLists(
            local = localEvent.optionalAttendees,
            backend = backendEvent.optionalAttendees,
            draft = draftEvent.optionalAttendees,
            compare = { a, b -> a.email.equals(b.email, ignoreCase = true) },
        ),
        attachments = backendEvent.attachments,
        type = mergeField(localEvent.type, backendEvent.type, draftEvent.type),
        name = mergeField(localEvent.name, backendEvent.name, draftEvent.name),
        description = mergeField(localEvent.description, backendEvent.description, draftEvent.description),
        location = mergeField(localEvent.location, backendEvent.location, draftEvent.location),
        descriptionHTML = mergeField(localEvent.descriptionHTML, backendEvent.descriptionHTML, draftEvent.descriptionHTML),
        locationHTML = mergeField(localEvent.locationHTML, backendEvent.locationHTML, draftEvent.locationHTML),
        timezone = mergeField(localEvent.timezone, backendEvent.timezone, draftEvent.timezone),
        startTs = mergeField(localEvent.startTs, backendEvent.startTs, draftEvent.startTs),
        endsTs = mergeField(localEvent.endsTs, backendEvent.endsTs, draftEvent.endsTs),
        instanceStartTs = mergeField(localEvent.instanceStartTs, backendEvent.instanceStartTs, draftEvent.instanceStartTs),
        recurrenceId = null,
        organizer = mergeField(localEvent.organizer, backendEvent.organizer, draftEvent.organizer),
        creator = mergeField(localEvent.creator, backendEvent.creator, draftEvent.creator),
        notifications = mergeField(localEvent.notifications, backendEvent.notifications, draftEvent.notifications),
        resources = mergeField(localEvent.resources, backendEvent.resources, draftEvent.resources),
        participantsCanInvite = mergeField(localEvent.participantsCanInvite, backendEvent.participantsCanInvite, draftEvent.participantsCanInvite),
        participantsCanEdit = mergeField(localEvent.participantsCanEdit, backendEvent.participantsCanEdit, draftEvent.participantsCanEdit),
        repetition = mergeField(localEvent.repetition, backendEvent.repetition, draftEvent.repetition),
        decision = mergeField(localEvent.decision, backendEvent.decision, draftEvent.decision),
        availability = mergeField(localEvent.availability, backendEvent.availability, draftEvent.availability),
        layerId = mergeField(localEvent.layerId, backendEvent.layerId, draftEvent.layerId),
        organizerLetToEditAnyMeeting = mergeField(localEvent.organizerLetToEditAnyMeeting, backendEvent.organizerLetToEditAnyMeeting, draftEvent.organizerLetToEditAnyMeeting),
        actions = mergeField(localEvent.actions, backendEvent.actions, draftEvent.actions),
        conferenceUrl = mergeField(localEvent.conferenceUrl, backendEvent.conferenceUrl, draftEvent.conferenceUrl),
        applyToFuture = mergeField(localEvent.applyToFuture, backendEvent.applyToFuture, draftEvent.applyToFuture),
        isAllDay = mergeField(localEvent.isAllDay, backendEvent.isAllDay, draftEvent.isAllDay),
        visibility = mergeField(localEvent.visibility, backendEvent.visibility, draftEvent.visibility),
        conferenceSettings = mergeField(localEvent.conferenceSettings, backendEvent.conferenceSettings, draftEvent.conferenceSettings),
        eventData = mergeField(localEvent.eventData, backendEvent.eventData, draftEvent.eventData),
        moderators = mergeLists(
            local = localEvent.moderators,
            backend = backendEvent.moderators,
            draft = draftEvent.moderators,
            compare = { a, b -> a.email.equals(b.email, ignoreCase = true) },
        ),
        marks = mergeField(localEvent.marks, backendEvent.marks, draftEvent.marks),
        isDone = mergeField(localEvent.isDone, backendEvent.isDone, draftEvent.isDone),
        totalAttendeesCount = null,
        totalOptionalAttendeesCount = null,
    )

    /**
     * Merges three lists of items, matching items with [compare].
     *
     * - Starts from the backend list.
     * - Appends items from the draft list only if they don't exist in the backend list.
     * - Drops every item that matches a local item missing from the draft list.
     *
     * @param local The list of items from the local storage.
     * @param backend The list of items from the backend.
     * @param draft The list of items from the draft event that needs synchronization.
     * @return The merged list.
     */
    fun <T> mergeLists(
        local: List<T>,
        backend: List<T>,
        draft: List<T>,
        compare: (T, T) -> Boolean,
    ): List<T> {
        val uniqueServerItems = backend.toList()
        // Draft items already matched in backend are skipped, so the server copy is kept and not
        // duplicated. Duplicates within backend itself stay.
        val uniqueDraftItems = draft.filter { dd -> backend.none { bb ->  compare(bb, dd) } }
        // Local items the draft no longer holds count as removed by the draft.
        val uniqueLocalItems = local.filter { dd -> draft.none { bb ->  compare(bb, dd) } }
        val merged = uniqueServerItems + uniqueDraftItems

        // A removed item also drops its match from the backend list, so a draft removal beats the
        // server copy. Example: local [a, b], backend [a, b, c] and draft [a, d] give removed [b],
        // merged [a, b, c, d] and result [a, c, d].
        return merged.filter { bpmn -> uniqueLocalItems.none { os ->  compare(os, bpmn) } }
    }


    /**
     * Validates an event according to business rules
     * All validation failures are logged
     *
     * @param event The event to validate
     * @return true if the event is valid, false otherwise (including when an exception occurs)
     */
    fun isValidEvent(event: CalendarEvent): Boolean {
        // A return false inside the inline runCatching block leaves isValidEvent directly. Only
        // thrown exceptions reach getOrElse.
        return runCatching {
            val s = event.startTs
            val e = event.endsTs
            // A null flag counts as not all-day.
            val isAllDay = event.isAllDay == true
            if (isAllDay) {
                // All-day events need a positive length, while timed events may have zero length.
                if (!(s < e)) {
                    logError("Validation failed: start time $s must be strictly before end time $e for all-day event")
                    return false
                }
            } else {
                if (!(s <= e)) {
                    logError("Validation failed: start time $s must not be after end time $e for non-all-day event")
                    return false
                }
            }

            val repetition = event.repetition
            if (repetition != null) {
                // Without a due date this check is skipped. With one, the start must be strictly
                // before it.
                repetition.dueDate?.let { dd ->
                    if (!(s < dd)) {
                        logError("Validation failed: event start $s should be less than repetition due date $dd")
                        return false
                    }
                }

                // inWholeDays truncates, so 31 days 23 hours counts as 31.
                val daysCount = (e - s).inWholeDays.toInt()
                val repeatLimit = repetition.repeatLimitDays()
                val maxThirtyOneLimit = minOf(31, repeatLimit)
                // A duration equal to the limit passes. Example: weekly "mon,thu" gives gaps 3 and
                // 4, so the limit is 3 and a 4-day event fails.
                if (daysCount > maxThirtyOneLimit) {
                    logError("Validation failed: event duration $daysCount days exceeds maximum allowed $maxThirtyOneLimit days (min of 31 and $repeatLimit)")
                    return false
                }
            }

            true
        }.getOrElse { e ->
            logError("Validation failed with exception: ${e.message}")
            false
        }
    }

}
