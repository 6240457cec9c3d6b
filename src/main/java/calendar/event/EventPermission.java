/*
 * Represents an event's permission as one of four singleton kinds nested under a sealed interface.
 * These nested classes are the only permitted implementations. Each kind has a private constructor
 * and one public INSTANCE. Each overrides equals, hashCode and toString so that two objects of the
 * same kind are equal, share a hash and print as the kind's simple name.
 */
package calendar.event;

public sealed interface EventPermission {
    /**
     * The private constructor means code outside the class can only get INSTANCE, so callers may
     * compare kinds with either == or equals.
     */
    public static final class CanInvite implements EventPermission {
        public static final CanInvite INSTANCE = new CanInvite();

        private CanInvite() {
        }

        /**
         * Returns true for the same reference and for any other CanInvite. It returns false for
         * null and for other types, because instanceof is false for null.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof CanInvite)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A fixed hash that stays consistent with equals, because all CanInvite objects are equal.
         * The other three kinds follow the same pattern, each with its own constant.
         */
        @Override
        public int hashCode() {
            return -1086496229;
        }

        @Override
        public String toString() {
            return "CanInvite";
        }
    }

    public static final class FullyEditable implements EventPermission {
        public static final FullyEditable INSTANCE = new FullyEditable();

        private FullyEditable() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof FullyEditable)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return 1131911792;
        }

        @Override
        public String toString() {
            return "FullyEditable";
        }
    }

    public static final class NonEditable implements EventPermission {
        public static final NonEditable INSTANCE = new NonEditable();

        private NonEditable() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof NonEditable)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return -517635341;
        }

        @Override
        public String toString() {
            return "NonEditable";
        }
    }

    public static final class PublicEvent implements EventPermission {
        public static final PublicEvent INSTANCE = new PublicEvent();

        private PublicEvent() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof PublicEvent)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return -1602909101;
        }

        /**
         * As with the other kinds, the text is just the class's simple name.
         */
        @Override
        public String toString() {
            return "PublicEvent";
        }
    }
}
