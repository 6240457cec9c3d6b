/*
 * Marks a semantics node as a button, labels it with the given text, and reports it as selected
 * exactly when user.isSelected is true.
 */
package participants.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.participants.GuestsState.User

class SemanticsSetter(
    private val label: String,
    private val user: User,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        semantics.contentDescription = label
        semantics.selected = user.isSelected
    }
}
