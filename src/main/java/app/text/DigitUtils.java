package app.text;

/**
 * Digit helpers for the number parsing in this package.
 */
abstract class DigitUtils {
    /**
     * Returns the radix, or throws when it is outside 2..36.
     */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException(
                    "radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /**
     * The value of the digit in the radix, or -1 when the char is not such a digit.
     */
    public static int digitOf(char c, int radix) {
        return Character.digit((int) c, radix);
    }
}
