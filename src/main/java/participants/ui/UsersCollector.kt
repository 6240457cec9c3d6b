/*
 * Suspending function object handing each received user list to the view model's updateUsers.
 */
package participants.ui

import app.participants.ParticipantsViewModel
import app.participants.GuestsState.User

class UsersCollector(
    private val viewModel: ParticipantsViewModel,
) : suspend (List<User>) -> Unit {
    override suspend fun invoke(list: List<User>) {
        viewModel.updateUsers(list)
    }
}
