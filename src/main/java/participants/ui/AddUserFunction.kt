/*
 * Function object that forwards each given user unchanged to onSelect.
 */
package participants.ui

import app.participants.GuestsState.User

class AddUserFunction(
    private val onSelect: (User) -> Unit,
) : (User) -> Unit {
    override fun invoke(user: User) {
        onSelect(user)
    }
}
