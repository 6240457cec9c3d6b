package app.icons

/**
 * The receiver every design-system icon hangs off (`IconGroup.CloseOutlineSm`); the icon packages
 * name it under their own package with a type alias.
 */
object IconGroup {
    val instance: IconGroup get() = this
    val main: IconGroup get() = this
}
