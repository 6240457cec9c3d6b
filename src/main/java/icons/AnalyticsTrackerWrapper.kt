package icons

/** The receiver of the calendar illustrations in app.icons4. */
typealias AnalyticsTrackerWrapper = app.icons.IconGroup
