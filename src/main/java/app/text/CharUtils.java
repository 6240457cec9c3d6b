/*
 * Character helpers: digitValue parses a decimal digit through digitOf and throws on a negative
 * result, charEquals compares with optional case folding, and isSurrogate tests the UTF-16
 * surrogate range.
 */
package app.text;

abstract class CharUtils extends DigitUtils {
    public static int digitValue(char c) {
        int digit = digitOf(c, 10);
        if (digit < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
        }
        return digit;
    }

    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase1 = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        // Comparing the lower case of both upper-case forms also matches letters whose upper forms
        // differ but share a lower form.
        return upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(upperCase2);
    }

    public static boolean isSurrogate(char c) {
        return 55296 <= c && c < 57344;
    }
}
