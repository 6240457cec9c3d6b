package participants.ui

import app.participants.ParticipantsViewModel
import app.participants.GuestsState.User

/**
 * Passes a chosen user to the view model's addUser.
 */
class AddUserRef(
    private val viewModel: ParticipantsViewModel,
) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.addUser(user)
    }
}
