package shapes

/** The app's shapes, named in this package. */
typealias AppShapes = app.design.shapes.AppShapes
