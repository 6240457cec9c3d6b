package app.ui

/** The activity the app hosts its screens in: the permission manager listens to it. */
typealias ActivityHost = androidx.activity.ComponentActivity
