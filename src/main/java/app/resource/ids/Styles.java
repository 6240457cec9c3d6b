/*
 * Holds seven int values as public, non-final static fields; each name ends in the hexadecimal
 * form of its value, e.g. 0x7f1500de = 2132082910.
 */
package app.resource.ids;

public abstract class Styles {

    public static int style_7f1500de = 2132082910;

    public static int style_7f1502c5 = 2132083397;

    public static int style_7f15035e = 2132083550;

    public static int style_7f15036a = 2132083562;

    public static int style_7f15036b = 2132083563;

    public static int style_7f150453 = 2132083795;

    public static int style_7f150461 = 2132083809;
}
