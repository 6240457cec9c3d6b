package app.iconpack

/** The icon receiver, under the name the calendar icons use. */
typealias IconPack = app.icons.IconGroup
