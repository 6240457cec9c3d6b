package messenger.webbridge

/**
 * Flag values as the widget reads them from its flags string: "1" for on, "0" for off.
 */
internal object FlagValues {
    fun of(enabled: Boolean): String = if (enabled) "1" else "0"
}
