/*
 * Two result kinds: a default one that can be disabled, and an error.
 */
package ui.atoms

sealed interface Result {

    data class DefaultResult(
        val description: String? = null,
        val enabled: Boolean = true,
    ) : Result

    data class ErrorResult(
        val description: String?,
    ) : Result
}
