/*
 * Reports whether accessibility is on together with touch exploration. The check runs inside a
 * replace group that opens and closes around a single return path, with trace events around it
 * while tracing runs.
 */
package design.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class AccessibilityUtilsKt {
    public static final boolean isTalkBackEnabled(Composer composer, int $changed) {
        boolean enabled;
        composer.startReplaceGroup(-776878848);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-776878848, $changed, -1, "com.example.shared.design.compose.atoms.utils.isTalkBackEnabled (TallBackUtils.android.kt:7)");
        }
        AccessibilityManager accessibilityManager = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getSystemService(AccessibilityManager.class);
        if (accessibilityManager != null) {
            // Accessibility being enabled is not enough; touch exploration must also be on.
            enabled = accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
        } else {
            enabled = false;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Must match startReplaceGroup, which is why the result is held in a local instead of
        // being returned early.
        composer.endReplaceGroup();
        return enabled;
    }
}
