/*
 * Supplies month names in several forms: genitive, standalone, abbreviated, full and narrow, plus
 * symbols for a LocalizedName. The $default static helpers fill in omitted arguments. Bit 0 of
 * mask marks the argument as omitted, so the default replaces whatever was passed, and the call
 * then goes to the instance method. A non-null handler is rejected. Companion is a stateless
 * singleton exposed through the companion constant.
 */
package app.localization;

import java.util.List;

public interface MonthSymbols {

    /**
     * Interface fields are implicitly static and final, so this is one shared Companion instance.
     */
    Companion companion = Companion.INSTANCE;

    String getSymbol(LocalizedName month);

    String getSymbolAt(LocalizedName month, int index);

    List<String> getMonthsGenitive(boolean abbreviated);

    /**
     * Вызов getMonthsGenitive с аргументом по умолчанию false
     */
    static List getMonthsGenitive$default(MonthSymbols symbols, boolean abbreviated, int mask, Object handler) {
        // A non-null handler always throws, before the mask is read.
        if (handler != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, "
                            + "function: monthsGenitive");
        } else {
            // Example: mask 1 forces abbreviated to false even if true was passed, while mask 0
            // keeps the passed value.
            if ((mask & 1) != 0) {
                abbreviated = false;
            }

            return symbols.getMonthsGenitive(abbreviated);
        }
    }

    List getMonthsStandalone();

    List getMonthsAbbreviation(boolean isStandAlone);

    /**
     * Вызов getMonthsAbbreviation с аргументом по умолчанию true
     */
    static List getMonthsAbbreviation$default(MonthSymbols symbols, boolean isStandAlone, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, "
                            + "function: monthsAbbreviation");
        } else {
            // Here the default is true: mask 1 turns a passed false into true.
            if ((mask & 1) != 0) {
                isStandAlone = true;
            }

            return symbols.getMonthsAbbreviation(isStandAlone);
        }
    }

    List<String> getMonthsFull();

    List<String> getMonthsNarrow();

    public static final class Companion {
        static final MonthSymbols.Companion INSTANCE;

        private Companion() {
        }

        static {
            INSTANCE = new MonthSymbols.Companion();
        }
    }
}
