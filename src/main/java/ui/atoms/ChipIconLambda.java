/*
 * A p_2 function object holding a text, an int icon resource id, a modifier, a q_2 content value,
 * two a_2 actions and two ints in public final fields. Because the fields are fixed at
 * construction, repeated invoke calls pass identical arguments.
 */
package ui.atoms;

import Si.a_2;
import Si.p_2;
import Si.q_2;

import androidx.compose.ui.d_2;
import c0.m_2;

// Captures the icon-chip arguments and re-invokes DsTooltipKt.tooltipBodyFor with the given composer.
public final class ChipIconLambda implements p_2 {
    public final String text;
    public final int iconResId;
    public final d_2 modifier;
    public final q_2 content;
    public final a_2 leadingAction;
    public final a_2 trailingAction;
    public final int flags;
    public final int tintIndex;

    public ChipIconLambda(String text, int iconResId, d_2 modifier, q_2 content,
                   ChipOptions options, a_2 leadingAction, a_2 trailingAction,
                   int flags, int tintIndex) {
        this.text = text;
        this.iconResId = iconResId;
        this.modifier = modifier;
        this.content = content;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.flags = flags;
        this.tintIndex = tintIndex;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return DsTooltipKt.tooltipBodyFor(text, iconResId, modifier, content, null,
                leadingAction, trailingAction, flags, tintIndex,
                (m_2) $composer, (Integer) $changed);
    }
}
