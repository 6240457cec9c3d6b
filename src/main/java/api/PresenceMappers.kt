/*
 * Extension functions turn contact DTOs into contact-domain objects by passing their fields
 * straight to constructors. The DTO availability enum is mapped case by case onto the domain
 * Availability enum.
 */
package api

import app.contacts.dto.FavoriteContactDTO as FavoriteContactDto
import app.contacts.dto.SuggestContactDTO
import app.contacts.dto.UserAvailabilitiesDTO
import app.contacts.dto.UserAvailableStatus
import contacts.Availability
import contacts.FavoriteContact
import contacts.SuggestContact
import contacts.UserAvailability

internal fun FavoriteContactDto.toPresenceInfo() = FavoriteContact(email, name, login)

internal fun SuggestContactDTO.toPresenceDetails() = SuggestContact(availability, contactId, email, name)

/**
 * A null availability on the DTO stays null in UserAvailability; only a present status goes
 * through toAvailability.
 */
internal fun UserAvailabilitiesDTO.toPresenceStatus() = UserAvailability(email, this.availability?.toAvailability())

fun UserAvailableStatus.toAvailability(): Availability {
    return when (this) {
        UserAvailableStatus.available -> Availability.AVAILABLE
        UserAvailableStatus.maybe -> Availability.MAYBE
        UserAvailableStatus.busy -> Availability.BUSY
        UserAvailableStatus.unknown -> Availability.UNKNOWN
    }
}
