/*
 * Models the search screen as Loading, Empty or Ui states, each carrying Ui data; Ui is itself a
 * state whose ui returns itself.
 */
package app.period

sealed class SearchState {
    abstract val ui: Ui

    data class Loading(override val ui: Ui) : SearchState()

    data class Empty(override val ui: Ui) : SearchState()

    data class Ui(
        val query: String = "",
        val hints: List<Any> = emptyList(),
        val initialItemPosition: Int = 0,
        val listItems: List<SearchItemUi> = emptyList()
    ) : SearchState() {
        override val ui: Ui
            get() = this@Ui
    }
}
