/*
 * A p_2 function object that keeps a d_2 text, a long color and two int flag values. On each
 * invoke it forwards them to DsListItem.descriptionUpdate, casting the composer to m_2 and the
 * changed value to Integer, and returns that call's result.
 */
package ui.atoms;

import Si.p_2;

import c0.m_2;

import U0.d_2;

public final class ChipLambda implements p_2 {
    public final d_2 text;
    public final long color;
    public final int flags;
    public final int decorationFlags;

    public ChipLambda(d_2 text, long color, int flags, LabelBase.Decoration decoration, int decorationFlags) {
        this.text = text;
        this.color = color;
        this.flags = flags;
        this.decorationFlags = decorationFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return DsListItem.descriptionUpdate(text, color, flags, null, decorationFlags,
                (m_2) $composer, (Integer) $changed);
    }
}
