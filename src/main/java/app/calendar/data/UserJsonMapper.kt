/*
 * Converts calendar users to and from JSON through the serializable UserInternal shape. On the way
 * in, the stored decision string becomes a QuanoTor wrapper; on the way out, the wrapper's rawKey
 * is written back. Decoding functions swallow failures and return an empty list or null instead of
 * throwing.
 */
package app.calendar.data

import calendar.event.CalendarEvent
import quanotor.QuanoTor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private fun UserInternal.toDomainUser(): CalendarEvent.User {
    val rawDecision = decision
    // Names are matched ignoring case, so a differently cased stored value still resolves. Unknown
    // strings are kept as Undefined rather than dropped, and a null decision stays null.
    val decisionWrapper = rawDecision?.let { raw ->
        val enumDecision = CalendarEvent.Decision.values().firstOrNull { decision ->
            decision.name.equals(raw, ignoreCase = true)
        }
        if (enumDecision == null) {
            QuanoTor.Undefined(raw)
        } else {
            QuanoTor.Value(enumDecision, raw)
        }
    }
    return CalendarEvent.User(
        uid = uid,
        name = name,
        email = email,
        decision = decisionWrapper,
        tz = tz
    )
}

private fun CalendarEvent.User.toInternalUser(): UserInternal = UserInternal(
    uid = uid,
    name = name,
    email = email,
    decision = decision?.rawKey,
    tz = tz
)

fun List<CalendarEvent.User>.encodeUsers(json: Json): String {
    // The explicit type argument makes the List<UserInternal> serializer run, not one for domain
    // users.
    return json.encodeToString<List<UserInternal>>(map { user -> user.toInternalUser() })
}

// Returns an empty list when the string is empty or cannot be parsed
fun decodeUsers(string: String, json: Json): List<CalendarEvent.User> {
    // runCatching also catches exceptions thrown while mapping to domain users, not only JSON
    // parse errors.
    return if (string.isEmpty()) emptyList()
    else runCatching {
        json.decodeFromString<List<UserInternal>>(string)
            .map { internal -> internal.toDomainUser() }
    }.getOrDefault(emptyList())
}

fun CalendarEvent.Marks.encodeGroup(json: Json): String {
    return json.encodeToString(this)
}

fun CalendarEvent.User.encodeUser(json: Json): String {
    return json.encodeToString(toInternalUser())
}

// Returns null when the string is empty or cannot be parsed
fun decodeUser(string: String, json: Json): CalendarEvent.User? {
    return if (string.isEmpty()) null
    else runCatching {
        json.decodeFromString<UserInternal>(string).toDomainUser()
    }.getOrNull()
}

// create a user object that only carries an e-mail address
private fun fromEmail(email: String): CalendarEvent.User {
    return CalendarEvent.User(null, null, email, null, null)
}

/**
 * Every other field is null, so the output has the same shape as encodeUsers and can be read by
 * decodeUsers.
 */
fun encodeEmails(eMails: List<String>, json: Json): String {
    return eMails.map { item -> fromEmail(item) }.encodeUsers(json = json)
}
