/*
 * Holds one tag's data: an annotated label, the avatar state for its start slot, and an optional
 * variant and handlers.
 */
package avatar3

import androidx.compose.ui.text.AnnotatedString

data class Item(val label: AnnotatedString, val startSlot: AvatarState, val variant: TagVariant? = null, val onClick: (() -> Unit)? = null, val onClose: (() -> Unit)? = null) {
    /**
     * Wraps a plain String label in an AnnotatedString.
     */
    constructor(label: String, startSlot: AvatarState, variant: TagVariant? = null, onClick: (() -> Unit)? = null, onClose: (() -> Unit)? = null) : this(
        AnnotatedString(label),
        startSlot,
        variant,
        onClick,
        onClose
    )
}
