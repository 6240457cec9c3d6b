package design.utils

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled

/**
 * Sets what a screen reader says for the node: its description followed by its role (Compose has
 * no separate role-description property) and, when off, that it is disabled.
 */
fun SemanticsPropertyReceiver.setContentDescription(
    description: String,
    roleDescription: String? = null,
    enabled: Boolean = true,
) {
    contentDescription = listOfNotNull(description, roleDescription).joinToString(", ")
    if (!enabled) disabled()
}
