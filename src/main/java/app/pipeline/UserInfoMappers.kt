package app.pipeline

import calendar.event.CalendarEvent
import quanotor.QuanoTor
import veltevan.CalendarVeltevanUserInfo
import veltevan.userinfo.VeltevanUserInfoResponse

/** The server's default access level is kept as its raw key when this build does not know it. */
internal fun VeltevanUserInfoResponse.toUserInfo() = CalendarVeltevanUserInfo(
    accessLevel = defaultAccessLevel?.let { raw ->
        val level = CalendarEvent.AccessLevel.entries.firstOrNull { it.apiName.equals(raw, ignoreCase = true) }
        if (level == null) QuanoTor.Undefined(raw) else QuanoTor.Value(level, raw)
    },
    canUseAccessLevel = canUseAccessLevel,
    canUseCohosts = canUseCohosts,
)
