package app.resource.icons

/** The icon receiver, named in this package. */
typealias IconGroup = app.icons.IconGroup
