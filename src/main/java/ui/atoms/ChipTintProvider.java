/*
 * Selects a chip tint, returned as a long, from an enabled flag and a selected flag. A provider
 * supplies three Function2 values, for the disabled, selected and default cases. resolveTint
 * passes the provider to TintHelper.resolve, which calls exactly one of them inside a Compose
 * replace group. DefaultTint is the shared implementation; its functions are the
 * DefaultTintDisabled, DefaultTintSelected and DefaultTintDefault singletons.
 */
package ui.atoms;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public interface ChipTintProvider {
    Function2 getDefault();

    Function2 disabledTint();

    Function2 selectedTint();

    /**
     * Adds no logic of its own. An implementation that overrides it bypasses TintHelper.resolve
     * together with its group and trace calls.
     */
    default long resolveTint(boolean isEnabled, boolean isSelected, Composer $composer, int $changed) {
        return ChipTintProvider.TintHelper.resolve(this, isEnabled, isSelected, $composer, $changed);
    }

    /**
     * Stateless singleton. The constructor is private, INSTANCE is the only object created here,
     * and its three functions are fixed in static fields when the class loads.
     */
    public static final class DefaultTint implements ChipTintProvider {
        public static final DefaultTint INSTANCE = new DefaultTint();
        private static final Function2 disabledColor = DefaultTintDisabled.INSTANCE;
        private static final Function2 selectedColor = DefaultTintSelected.INSTANCE;
        private static final Function2 defaultColor = DefaultTintDefault.INSTANCE;

        private DefaultTint() {
        }

        @Override
        public Function2 getDefault() {
            return defaultColor;
        }

        @Override
        public Function2 disabledTint() {
            return disabledColor;
        }

        @Override
        public Function2 selectedTint() {
            return selectedColor;
        }

        @Override
        public boolean equals(Object other) {
            // Any DefaultTint equals any other because type alone decides equality, which agrees
            // with the constant hashCode below.
            if (this == other) {
                return true;
            }
            if (!(other instanceof DefaultTint)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1148716593;
        }

        @Override
        public String toString() {
            return "Default";
        }
    }

    abstract class TintHelper {
        /**
         * Tests isEnabled before isSelected, so disabled takes priority. Traced: (isEnabled=false,
         * isSelected=true) gives disabledTint(), (true, true) gives selectedTint(), and (true,
         * false) gives getDefault(). The provider's getters are read on each call rather than
         * cached.
         */
        public static long resolve(ChipTintProvider provider, boolean isEnabled, boolean isSelected,
                                   Composer $composer, int $changed) {
            long result;
            // This group is balanced by the endReplaceGroup call before return, and each branch opens its own
            // keyed group and closes it.
            $composer.startReplaceGroup(-57646755);
            // One isTraceInProgress() check guards the trace start and another its end, so the two stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-57646755, $changed, -1,
                        "com.example.design.compose.atoms.DsChips.Tint.invoke (DsChips.kt:172)");
            }
            if (!isEnabled) {
                // Each branch opens a group with its own key. When a different branch runs than in
                // the previous composition, its group is replaced rather than reused.
                $composer.startReplaceGroup(-1322521100);
                // The lambda is invoked with a changed value of 0 and its result is cast to Long.
                // Any other return type throws ClassCastException.
                long it = ((Long) provider.disabledTint().invoke($composer, (Integer) 0)).longValue();
                $composer.endReplaceGroup();
                result = it;
            } else if (isSelected) {
                $composer.startReplaceGroup(-1322519852);
                long it = ((Long) provider.selectedTint().invoke($composer, (Integer) 0)).longValue();
                $composer.endReplaceGroup();
                result = it;
            } else {
                $composer.startReplaceGroup(-1322518733);
                long it = ((Long) provider.getDefault().invoke($composer, (Integer) 0)).longValue();
                $composer.endReplaceGroup();
                result = it;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer.endReplaceGroup();
            return result;
        }
    }
}
