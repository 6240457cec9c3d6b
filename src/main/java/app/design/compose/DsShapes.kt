package app.design.compose

/** The design system shapes, named in this package. */
typealias DsShapes = app.design.shapes.DsShapes
