package app.format;

public interface Formatter {
    void format(Object value, Appendable appendable, boolean flag);

    public static abstract class DefaultImpls {
        // Bit 4 of the mask means the flag argument was omitted and defaults to false
        public static void format$default(Formatter formatter, Object value, Appendable appendable, boolean flag, int mask, Object marker) {
            // A non-null marker signals a super call with default arguments, which cannot be
            // dispatched here, so the method throws.
            if (marker == null) {
                // Example: mask 4 with flag true calls format with false.
                if ((mask & 4) != 0) {
                    flag = false;
                }
                formatter.format(value, appendable, flag);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
        }
    }
}
