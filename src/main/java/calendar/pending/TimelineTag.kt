package calendar.pending

/** The index of the page the schedule pager shows. */
typealias TimelineTag = Int
