package app.merge

import calendar.event.CalendarEvent

/**
 * Represents the differences between two lists of [CalendarEvent.User].
 *
 * This data class holds two fields:
 * - `added`: A list of [CalendarEvent.User] instances that are present in the new list
 *   but not in the old list.
 * - `removed`: A list of [CalendarEvent.User] instances that are present in the old list
 *   but not in the new list.
 *
 * ## Usage
 * Create an instance of [UsersDiff] by providing the `added` and `removed` lists.
 * You can use instances of this class to track changes in user data.
 *
 * ```
 * val oldUsers = listOf(user1, user2)
 * val newUsers = listOf(user2, user3)
 * val addedUsers = newUsers.filter { it !in oldUsers } // [user3]
 * val removedUsers = oldUsers.filter { it !in newUsers } // [user1]
 * val userDiff = UsersDiff(added = addedUsers, removed = removedUsers)
 * ```
 */
data class UsersDiff<T>(val added: List<T>, val removed: List<T>)
