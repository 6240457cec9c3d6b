/*
 * Converts guest data between the calendar event model and the participant screen state, in both
 * directions. toGuestItems turns screen users back into CalendarEvent.User and wraps each decision
 * in a QuanoTor.Value named after its enum constant. buildUserList and buildUser go the other way:
 * each looks up availability in suggests, and time zone and membership in usersInfo, by matching
 * e-mail while ignoring case. The private when-mappers translate the external enums into
 * GuestsState enums. No state is kept between calls.
 */
package app.participants

import app.calendar6.CalendarUserInfo
import app.calendar6.OrganizationScope
import app.localization.MonthSymbols
import app.time.period.ZoneId
import app.util3.CalendarUtils
import calendar.event.CalendarEvent
import contacts.Availability
import contacts.UserAvailability
import quanotor.QuanoTor

/**
 * Domain→presentation mapping of guest/participant data.
 */
fun List<GuestsState.User>.toGuestItems(): List<CalendarEvent.User> =
    map { user ->
        val decision = when (user.decision) {
            // Each GuestDecision maps to the Decision of the same name and YES_ONLINE is never
            // produced, so a round trip through toDecision and back turns YES_ONLINE into YES.
            GuestsState.GuestDecision.Yes -> CalendarEvent.Decision.YES
            GuestsState.GuestDecision.Maybe -> CalendarEvent.Decision.MAYBE
            GuestsState.GuestDecision.Undecided -> CalendarEvent.Decision.UNDECIDED
            GuestsState.GuestDecision.No -> CalendarEvent.Decision.NO
            // A guest with no decision keeps a null decision, so no QuanoTor is built for it.
            null -> null
        }
        // Only uid, name, e-mail, decision and the time zone label carry over; avatar,
        // availability, ownership, selection and membership are not passed on.
        CalendarEvent.User(
            uid = user.uid,
            name = user.name,
            email = user.eMail,
            decision = decision?.let { QuanoTor.Value(it, it.name) },
            tz = user.timeZoneLabel
        )
    }

/**
 * Because this when is an expression over an enum, it must cover every OrganizationScope constant,
 * so a new scope stops compilation until it is mapped here.
 */
private fun toMembership(scope: OrganizationScope): GuestsState.OrganizationMembership = when (scope) {
    OrganizationScope.SAME_ORGANIZATION -> GuestsState.OrganizationMembership.SameOrganization
    OrganizationScope.EXTERNAL -> GuestsState.OrganizationMembership.External
    OrganizationScope.UNKNOWN -> GuestsState.OrganizationMembership.Unknown
}

private fun toAvailability(availability: Availability): GuestsState.Availability = when (availability) {
    Availability.AVAILABLE -> GuestsState.Availability.Available
    Availability.MAYBE -> GuestsState.Availability.Maybe
    Availability.BUSY -> GuestsState.Availability.Busy
    Availability.UNKNOWN -> GuestsState.Availability.Unknown
}

/**
 * YES and YES_ONLINE both become Yes, so the screen state cannot tell an online acceptance apart.
 */
fun CalendarEvent.Decision.toDecision(): GuestsState.GuestDecision = when (this) {
    CalendarEvent.Decision.YES, CalendarEvent.Decision.YES_ONLINE -> GuestsState.GuestDecision.Yes
    CalendarEvent.Decision.NO -> GuestsState.GuestDecision.No
    CalendarEvent.Decision.MAYBE -> GuestsState.GuestDecision.Maybe
    CalendarEvent.Decision.UNDECIDED -> GuestsState.GuestDecision.Undecided
}

/**
 * Derives availability from suggests, timezone and membership from usersInfo.
 * The owner gets no time zone label.
 */
fun Collection<CalendarEvent.User>.buildUserList(
    ownerEmail: String?,
    canDelete: (CalendarEvent.User) -> Boolean,
    suggests: Collection<UserAvailability>,
    usersInfo: Collection<CalendarUserInfo>,
    avatar: (String) -> String?,
    timeZone: ZoneId,
    translationsUseCase: MonthSymbols
): List<GuestsState.User> {
    // The output keeps the input's iteration order and size, and duplicate input users give
    // duplicate rows.
    return map { item ->
        val isOwner = item.email.lowercase() == ownerEmail?.lowercase()
        // Each lookup takes the first entry whose e-mail matches while ignoring case, and later
        // duplicates are ignored. With no match the field stays null. Ownership also compares
        // lowercased e-mails, and a null ownerEmail never equals a lowercased string, so then no
        // row is marked as owner.
        GuestsState.User(
            uid = item.uid,
            eMail = item.email,
            name = item.name,
            avatar = avatar(item.email),
            availability = suggests
                .firstOrNull { it.email.equals(item.email, ignoreCase = true) }
                ?.availability
                ?.let { toAvailability(it) },
            decision = item.decision?.value?.toDecision(),
            timeZoneLabel = if (!isOwner) {
                // A matching entry with a tz value is formatted by
                // CalendarUtils.formatTimeZoneOffset with the given timeZone and month symbols. A
                // missing entry or a null tz gives a null label.
                usersInfo.firstOrNull { it.email.equals(item.email, ignoreCase = true) }
                    ?.tz
                    ?.let { with(CalendarUtils) { it.formatTimeZoneOffset(timeZone, translationsUseCase) } }
            } else {
                // buildUser has no such owner check: it labels every user found in usersInfo and
                // leaves isOwner at its default of false.
                null
            },
            isOwner = isOwner,
            isSelected = false,
            canDelete = canDelete(item),
            membership = usersInfo
                .firstOrNull { it.email.equals(item.email, ignoreCase = true) }
                ?.membership
                ?.let { toMembership(it) }
        )
    }
}

/**
 * Builds a single user; marks it selected when its e-mail is in [selectedUsers].
 */
fun buildUser(
    uid: Long?,
    email: String,
    name: String?,
    decision: GuestsState.GuestDecision?,
    suggests: Collection<UserAvailability>,
    usersInfo: Collection<CalendarUserInfo>,
    avatar: String?,
    selectedUsers: Collection<String>,
    deletable: Boolean,
    userTimeZone: ZoneId,
    translationsUseCase: MonthSymbols
): GuestsState.User =
    GuestsState.User(
        uid = uid,
        eMail = email,
        name = name,
        avatar = avatar,
        availability = suggests
            .firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?.availability
            ?.let { toAvailability(it) },
        decision = decision,
        timeZoneLabel = usersInfo.firstOrNull { it.email.equals(email, ignoreCase = true) }?.tz
            ?.let { with(CalendarUtils) { it.formatTimeZoneOffset(userTimeZone, translationsUseCase) } },
        isSelected = selectedUsers.contains(email),
        canDelete = deletable,
        membership = usersInfo
            .firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?.membership
            ?.let { toMembership(it) }
    )
