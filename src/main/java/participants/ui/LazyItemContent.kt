/*
 * Draws one row of a lazy user list by casting the item at the given index to User. The whole row
 * is a single clickable, accessible button: clicking a selected user calls onRowClick, and
 * clicking any other user calls onSelect. The same two callbacks are also passed to
 * participantWithCheckBox.
 */
package participants.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.participants.GuestsState.User
import app.ui.buildUserA11yDescription

class LazyItemContent(
    private val items: List<Any?>,
    private val onSelect: (User) -> Unit,
    private val onRowClick: (User) -> Unit,
) {
    @Composable
    fun drawItem(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        // Any item that is not a User throws ClassCastException here.
        val user = items[index] as User
        val label = buildUserA11yDescription(user)
        val selected = user.isSelected
    val addUser: (User) -> Unit = AddUserFunction(onSelect)
    val removeUser: (User) -> Unit = RemoveUserFunction(onRowClick)
        // Child semantics are cleared and replaced, so the row reads as one button.
        val rowModifier = DesignSystem.sizes.s8
            .let { padding -> Modifier.padding(horizontal = 0.dp, vertical = padding) }
            .clickable(onClick = ClickUserAction(user, onRowClick, onSelect))
            .clearAndSetSemantics(SemanticsSetter(label, user))
        participantWithCheckBox(user, selected, addUser, removeUser, rowModifier)
    }
}
