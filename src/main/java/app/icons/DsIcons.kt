package app.icons

/** The design system's icon receiver, under the name the event sheets use. */
typealias DsIcons = IconGroup
