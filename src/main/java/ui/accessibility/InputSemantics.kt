package ui.accessibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString

/**
 * What a screen reader says for a text field whose own semantics were cleared: the field's name
 * and description, the text typed in it, and its state (for example "Error").
 */
fun SemanticsPropertyReceiver.inputSemantics(
    value: String,
    label: String?,
    description: String?,
    stateDescription: String,
) {
    contentDescription = listOfNotNull(label, description).joinToString(", ")
    editableText = AnnotatedString(value)
    this.stateDescription = stateDescription
}
