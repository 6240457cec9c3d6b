package ui.atoms

/**
 * Either a default state, possibly disabled, or an error with description.
 */
sealed interface Result {

    data class Default(
        val description: String? = null,
        val enabled: Boolean = true,
    ) : Result

    data class Error(
        val description: String?,
    ) : Result
}
