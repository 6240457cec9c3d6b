/*
 * Navigation events for the calendar screen. Each variant is a stateless singleton reached through
 * INSTANCE, and it matches any object of its own class.
 */
package app.calendar;

public interface NavEvent {

    final public static class NavigateToMonth implements NavEvent {

        public static final NavigateToMonth INSTANCE = new NavigateToMonth();

        private NavigateToMonth() {
        }

        public String toString() {
            return "NavigateToMonth";
        }

        public int hashCode() {
            // A constant hash agrees with equals, since every object of this class compares equal.
            return 267146123;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateToMonth)) {
                return false;
            } else {
                // Any NavigateToMonth object counts as equal, so equality depends on the type
                // alone and not on identity.
                return true;
            }
        }
    }

    final public static class NavigateToSearch implements NavEvent {

        public static final NavigateToSearch INSTANCE = new NavigateToSearch();

        private NavigateToSearch() {
        }

        public String toString() {
            return "NavigateToSearch";
        }

        public int hashCode() {
            return -146254339;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NavigateToSearch)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
