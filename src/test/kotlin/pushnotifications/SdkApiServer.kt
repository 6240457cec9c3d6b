package pushnotifications

import standin.calendarapi.CalendarApiServer

/**
 * The stand-in API of the calendar SDK's graph in the sandbox that SilentPushSyncTest and
 * DalnoTroTest share (their @Config): started once, as the graph keeps the address it first finds.
 */
internal object SdkApiServer {
    val server: CalendarApiServer = CalendarApiServer.start()
}
