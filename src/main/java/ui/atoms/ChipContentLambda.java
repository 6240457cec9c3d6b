/*
 * A p_2 function object. Its constructor stores a chip's label, tooltip position, layout anchor,
 * modifier, style, Long click value, q_2 interaction source, two a_2 icon values and four ints in
 * public final fields. These fields are never reassigned, so every invoke call replays exactly the
 * same captured arguments. The caller supplies only the composer and the changed value when it
 * invokes the object.
 */
package ui.atoms;

import Si.a_2;
import Si.p_2;
import Si.q_2;

import androidx.compose.ui.d_2;
import c0.m_2;

// Captures the chip-content arguments and re-invokes DsTooltipKt.showTooltipCompat with the given composer.
public final class ChipContentLambda implements p_2 {
    public final RadioState style;
    public final Long onClick;
    public final q_2 interactionSource;
    public final a_2 leadingIcon;
    public final a_2 trailingIcon;
    public final int chipIndex;
    public final int chipCount;
    public final int flags;
    public final int tintIndex;
    public final TooltipPosition leadingContent;
    public final LayoutAnchor trailingContent;
    public final d_2 modifier;
    public final String label;

    public ChipContentLambda(String label, TooltipPosition leadingContent, LayoutAnchor trailingContent, d_2 modifier,
                      RadioState style, Long onClick, q_2 interactionSource, ChipOptions options, a_2 leadingIcon,
                      a_2 trailingIcon, int chipIndex, int chipCount, int flags, int tintIndex) {
        this.label = label;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.modifier = modifier;
        this.style = style;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.chipIndex = chipIndex;
        this.chipCount = chipCount;
        this.flags = flags;
        this.tintIndex = tintIndex;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return DsTooltipKt.showTooltipCompat(label, leadingContent, trailingContent, modifier, style, onClick,
                interactionSource, null, leadingIcon, trailingIcon,
                chipIndex, chipCount, flags, tintIndex,
                (m_2) $composer, (Integer) $changed);
    }
}
