package participants.ui

import app.participants.GuestsState.User

// Toggles the user: selected users are removed, others are added.
class ClickUserAction(
    private val user: User,
    private val onRowClick: (User) -> Unit,
    private val onSelect: (User) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // isSelected is read at click time from the user object captured at construction.
        if (user.isSelected) onRowClick(user) else onSelect(user)
    }
}
