/*
 * A p_2 function object that captures a d0_2 scope, tooltip text, a TooltipPosition, a
 * LayoutAnchor, a long durationMillis, a q_2 content value, two a_2 callbacks, a modifier and
 * several ints. On each invoke it passes them to DsTooltipKt.showAnimatedTooltip and returns that
 * call's result. All fields are public and final and are never reassigned after construction.
 */
package ui.atoms;

import Si.a_2;
import Si.p_2;
import Si.q_2;

import c0.m_2;

import x.d0_2;

import androidx.compose.ui.d_2;

public final class ChipTextLambda implements p_2 {
    public final d0_2 scope;
    public final String text;
    public final TooltipPosition position;
    public final LayoutAnchor anchor;
    public final long durationMillis;
    public final q_2 content;
    public final a_2 onShow;
    public final a_2 onHide;
    public final int flags;
    public final d_2 modifier;
    public final int chipIndex;
    public final int chipCount;
    public final int tintIndex;

    public ChipTextLambda(d0_2 scope, String text, TooltipPosition position, LayoutAnchor anchor,
                   long durationMillis, q_2 content, ChipOptions options, a_2 onShow,
                   a_2 onHide, int flags, d_2 modifier, int chipIndex, int chipCount, int tintIndex) {
        this.scope = scope;
        this.text = text;
        this.position = position;
        this.anchor = anchor;
        this.durationMillis = durationMillis;
        this.content = content;
        this.onShow = onShow;
        this.onHide = onHide;
        this.flags = flags;
        this.modifier = modifier;
        this.chipIndex = chipIndex;
        this.chipCount = chipCount;
        this.tintIndex = tintIndex;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return DsTooltipKt.showAnimatedTooltip(scope, text, position, anchor, durationMillis, content, null,
                onShow, onHide, flags, modifier, chipIndex, chipCount, tintIndex,
                (m_2) $composer, (Integer) $changed);
    }
}
