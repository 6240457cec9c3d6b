package compose.resources

/**
 * The app's drawables, read through the extension properties in Drawables_and_Colors.kt.
 */
object Drawables
