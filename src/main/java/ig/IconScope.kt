package ig

/** The illustration receiver, named in this package. */
typealias IconScope = app.icons.IconScope
