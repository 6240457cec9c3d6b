package di

/**
 * Koin names of the push handlers, one per push platform; each key is the component name that
 * app.di5.PushHandler gives the platform's calendar push handler.
 */
enum class PushQualifier(val key: String) {
    Fcm("SdkPushDependencies_CalendarPushHandlerFcm"),
    Hms("SdkPushDependencies_CalendarPushHandlerHms"),
}
