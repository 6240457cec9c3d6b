package app.icons5

/** The icon receiver, named in this package. */
typealias IconGroup = app.icons.IconGroup
