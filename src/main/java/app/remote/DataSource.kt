package app.remote

import veltevan.CalendarVeltevanUserInfo

/** The user's video-meeting settings, read from the server. */
interface DataSource {
    suspend fun getVeltevanUserInfo(): CalendarVeltevanUserInfo
}
