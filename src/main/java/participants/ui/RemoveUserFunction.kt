/*
 * Function object that forwards each given user unchanged to onRowClick.
 */
package participants.ui

import app.participants.GuestsState.User

class RemoveUserFunction(
    private val onRowClick: (User) -> Unit,
) : (User) -> Unit {
    override fun invoke(user: User) {
        onRowClick(user)
    }
}
