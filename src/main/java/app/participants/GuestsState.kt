/*
 * Models the participant screen as a sealed state of Loading, Error or Suggested, plus the User
 * row and the enums that the mapper fills. suggestedUsers exposes the list only in the Suggested
 * case. User implements SearchItem by exposing eMail as email, and matches hands the other user's
 * uid and e-mail to SearchMatcher.
 */
package app.participants

import app.search2.SearchItem
import app.search2.SearchMatcher

sealed class GuestsState {

    /** The suggested users, or null while loading or on error. */
    val suggestedUsers: List<User>?
        get() = when (this) {
            is Error -> null
            // Loading is an object, so it is matched by equality without is. The when is
            // exhaustive because the class is sealed, so a new subclass has to be handled here.
            Loading -> null
            is Suggested -> users
        }

    data class Error(val throwable: Throwable) : GuestsState()

    data object Loading : GuestsState()

    enum class OrganizationMembership {
        SameOrganization,
        External,
        Unknown
    }

    /**
     * suggestedUsers ignores isFavorite and returns users in both the favorite and the
     * non-favorite case.
     */
    data class Suggested(val isFavorite: Boolean, val users: List<User>) : GuestsState()

    data class User(override val uid: Long?,
                    val eMail: String,
                    val name: String? = null,
                    val avatar: String? = null,
                    val availability: Availability? = null,
                    val color: String? = null,
                    val mono: String? = null,
                    val decision: GuestDecision? = null,
                    val timeZoneLabel: String? = null,
                    val isOwner: Boolean = false,
                    val isSelected: Boolean = false,
                    val canDelete: Boolean,
                    val membership: OrganizationMembership? = null) : SearchItem {

        override val email: String
            get() = eMail

        /**
         * A null other passes a null uid and a null e-mail to the matcher.
         */
        fun matches(other: User?): Boolean = SearchMatcher.matchesQuery(this, other?.uid, other?.eMail)
    }

    /**
     * Filled only through toAvailability in the mapper, one constant for each
     * contacts.Availability value.
     */
    enum class Availability {

        Available,
        Maybe,
        Busy,
        Unknown
    }

    enum class GuestDecision {
        Yes,
        Maybe,
        Undecided,
        No
    }
}
