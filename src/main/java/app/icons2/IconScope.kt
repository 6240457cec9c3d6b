package app.icons2

/** The illustration receiver, named in this package. */
typealias IconScope = app.icons.IconScope
