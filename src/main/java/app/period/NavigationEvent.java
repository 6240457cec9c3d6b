/*
 * Navigation events share this marker interface; NavigateBack is one shared instance whose
 * equality goes by type and whose hash code is a fixed constant.
 */
package app.period;

public interface NavigationEvent {

    public static final class NavigateBack implements NavigationEvent {
        public static final NavigateBack INSTANCE = new NavigateBack();

        private NavigateBack() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any NavigateBack equals any other, which agrees with the constant hashCode below.
            return other instanceof NavigateBack;
        }

        public int hashCode() {
            return -1076180280;
        }

        public String toString() {
            return "NavigateBack";
        }
    }
}
