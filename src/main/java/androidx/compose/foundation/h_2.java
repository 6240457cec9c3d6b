package androidx.compose.foundation;

public abstract class h_2 {
    public static final androidx.compose.ui.d_2 a(androidx.compose.ui.d_2 modifier, D.m_2 source, boolean enabled) {
        // When disabled, no HoverableElement is added: d_2.a_6 is combined instead.
        return modifier.k(enabled ? new HoverableElement(source) : androidx.compose.ui.d_2.a_6);
    }

    public static androidx.compose.ui.d_2 b(androidx.compose.ui.d_2 modifier, D.m_2 source, boolean enabled, int mask, Object unused) {
        // Mask bit 2 means enabled was omitted, so it defaults to true.
        if ((mask & 2) != 0) {
            enabled = true;
        }
        return a(modifier, source, enabled);
    }
}
