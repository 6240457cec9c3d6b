package participants.ui

import app.participants.ParticipantsViewModel
import app.participants.GuestsState.User

/**
 * Passes a chosen user to the view model's addParticipant.
 */
class AddUserRef(
    private val viewModel: ParticipantsViewModel,
) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.addParticipant(user)
    }
}
