package todo

/**
 * The state is Loading until a user state is processed. Ui carries the resulting parameters.
 */
sealed class TodoState {
    data object Loading : TodoState()
    data class Ui(val params: TodoParams) : TodoState()
}
