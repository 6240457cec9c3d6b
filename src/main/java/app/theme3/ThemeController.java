/*
 * Declares a controller bound through a CalendarConfig. Its shared Companion's create method
 * builds a new ThemeControllerImpl on each call.
 */
package app.theme3;

public interface ThemeController {
    Companion COMPANION = Companion.INSTANCE;

    void bind(CalendarConfig config);

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final ThemeController create() {
            return new ThemeControllerImpl();
        }
    }
}
