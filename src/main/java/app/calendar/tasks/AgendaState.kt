/*
 * Agenda screen state: Loading wraps a Ui snapshot, and Ui returns itself as its ui.
 */
package app.calendar.tasks

sealed class AgendaState {
    abstract val ui: Ui

    data class Loading(
        override val ui: Ui,
    ) : AgendaState()

    data class Ui(
        val initialItemPosition: Int = 0,
        val events: List<AgendaItemUi>,
    ) : AgendaState() {
        override val ui: Ui = this
    }
}
