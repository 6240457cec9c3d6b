package ui.atoms;

import Si.p_2;

import c0.m_2;

import v0.p0_2;

/**
 * A provider supplies three tint lambdas, and resolveTint picks one of them from the enabled and
 * selected flags.
 */
public interface ChipTintProvider {
    p_2 getDefault();

    p_2 disabledTint();

    p_2 selectedTint();

    default long resolveTint(boolean isEnabled, boolean isSelected, m_2 $composer, int $changed) {
        // Implementations get this behaviour unless they override it, and the choice itself lives
        // in TintHelper.resolve.
        return ChipTintProvider.TintHelper.resolve(this, isEnabled, isSelected, $composer, $changed);
    }

    public static final class DefaultTint implements ChipTintProvider {
        /**
         * The single shared instance. The private constructor blocks any others.
         */
        public static final DefaultTint INSTANCE = new DefaultTint();
        private static final p_2 disabledColor = DefaultTintDisabled.INSTANCE;
        private static final p_2 selectedColor = DefaultTintSelected.INSTANCE;
        private static final p_2 defaultColor = DefaultTintDefault.INSTANCE;

        private DefaultTint() {
        }

        @Override
        public p_2 getDefault() {
            return defaultColor;
        }

        @Override
        public p_2 disabledTint() {
            return disabledColor;
        }

        @Override
        public p_2 selectedTint() {
            return selectedColor;
        }

        @Override
        public boolean equals(Object other) {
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
            // The hash is constant because equals treats every DefaultTint as equal.
            return -1148716593;
        }

        @Override
        public String toString() {
            return "Default";
        }
    }

    abstract class TintHelper {
        public static long resolve(ChipTintProvider provider, boolean isEnabled, boolean isSelected,
                                   m_2 $composer, int $changed) {
            long result;
            // This X call is balanced by the R call before return, and each branch opens its own
            // keyed X and closes it with R.
            $composer.X(-57646755);
            // One J() check guards S and another guards R, so the two stay paired.
            if (c0.p_2.J()) {
                c0.p_2.S(-57646755, $changed, -1,
                        "com.example.design.compose.atoms.DsChips.Tint.invoke (DsChips.kt:172)");
            }
            // Disabled takes priority, so a chip that is both disabled and selected gets the
            // disabled tint.
            if (!isEnabled) {
                $composer.X(-1322521100);
                // The lambda is invoked with a changed value of 0 and its result is cast to p0_2.
                // Any other return type throws ClassCastException.
                long it = ((p0_2) provider.disabledTint().invoke($composer, (Integer) 0)).u();
                $composer.R();
                result = it;
            } else if (isSelected) {
                $composer.X(-1322519852);
                long it = ((p0_2) provider.selectedTint().invoke($composer, (Integer) 0)).u();
                $composer.R();
                result = it;
            } else {
                $composer.X(-1322518733);
                long it = ((p0_2) provider.getDefault().invoke($composer, (Integer) 0)).u();
                $composer.R();
                result = it;
            }
            if (c0.p_2.J()) {
                c0.p_2.R();
            }
            $composer.R();
            return result;
        }
    }
}
