/*
 * Three sizing modes, each a singleton reached through its static instance field behind a private
 * constructor. FullScreen and Hug compare equal by type alone and return a fixed hash and name.
 * WrapContent keeps Object's identity equality and default toString.
 */
package app.bottombar;

public interface ResizeMode {

    public static final class FullScreen implements ResizeMode {
        public static final ResizeMode.FullScreen instance = new ResizeMode.FullScreen();

        private FullScreen() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResizeMode.FullScreen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with the type-only equals.
            return -1394871419;
        }

        @Override
        public String toString() {
            return "FullScreen";
        }
    }

    public static final class Hug implements ResizeMode {
        public static final ResizeMode.Hug instance = new ResizeMode.Hug();

        private Hug() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResizeMode.Hug)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant here as well, matching Hug's type-only equality.
            return -230591344;
        }

        @Override
        public String toString() {
            return "Hug";
        }
    }

    /** Sized to its measured content; DsModal's expandable branch. */
    public static final class WrapContent implements ResizeMode {
        /**
         * There is no equals, hashCode or toString override, so comparisons use identity, which
         * works while only this instance exists.
         */
        public static final ResizeMode.WrapContent instance = new ResizeMode.WrapContent();

        private WrapContent() {
        }
    }
}
