package calendar

/** The receiver the status icons (app.ui.icons) hang off: the design-system icon group. */
typealias CalendarType = app.icons.IconGroup
