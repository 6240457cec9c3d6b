/*
 * Adds hover tracking to a modifier chain when enabled, and b supplies a default for enabled from
 * a bit mask before delegating to a.
 */
package androidx.compose.foundation;

public abstract class h_2 {
    public static final androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.interaction.MutableInteractionSource source, boolean enabled) {
        // When disabled, no HoverableElement is added: the empty Modifier is combined instead.
        return modifier.then(enabled ? new HoverableElement(source) : androidx.compose.ui.Modifier.Companion);
    }

    /**
     * Only bit 2 of mask is read, setting enabled to true; source is passed through unchanged
     * whatever bit 1 holds.
     */
    public static androidx.compose.ui.Modifier b(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.interaction.MutableInteractionSource source, boolean enabled, int mask, Object unused) {
        if ((mask & 2) != 0) {
            enabled = true;
        }
        return a(modifier, source, enabled);
    }
}
