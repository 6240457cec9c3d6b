/*
 * Brief state is one of three: loading, failed with a throwable, or ready models with a maximum
 * avatar count.
 */
package app.calendar.brief

sealed class BriefState {
    data object Loading : BriefState()

    data class Error(val throwable: Throwable) : BriefState()

    data class Ui(val model: List<app.events.model.UserEventsBriefModel>, val maxAvatars: Int) : BriefState()
}
