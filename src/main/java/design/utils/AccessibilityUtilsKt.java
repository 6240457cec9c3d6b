package design.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import c0.m_2;
import c0.p_2;

public abstract class AccessibilityUtilsKt {
    public static final boolean isTalkBackEnabled(m_2 composer, int $changed) {
        boolean enabled;
        composer.X(-776878848);
        if (p_2.J()) {
            p_2.S(-776878848, $changed, -1, "com.example.shared.design.compose.atoms.utils.isTalkBackEnabled (TallBackUtils.android.kt:7)");
        }
        // getSystemService may return null, and that case reports false.
        AccessibilityManager accessibilityManager = ((Context) composer.z(AndroidCompositionLocals_androidKt.g())).getSystemService(AccessibilityManager.class);
        if (accessibilityManager != null) {
            // Both checks are needed. Accessibility may be on while touch exploration is off.
            enabled = accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
        } else {
            enabled = false;
        }
        // Closes the trace opened above under the same J() check.
        if (p_2.J()) {
            p_2.R();
        }
        composer.R();
        return enabled;
    }
}
