package app.mapcall

/** The calendar's settings as the SDK container hands them out ([app.di5.ServiceLocator.calendarSettings]). */
interface CalendarSettings
