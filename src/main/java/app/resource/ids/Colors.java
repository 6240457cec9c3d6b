/*
 * Holds int values as public, non-final static fields; each name ends in the hexadecimal form of
 * its value.
 */
package app.resource.ids;

public abstract class Colors {

    /**
     * Base case: 0x7f0e0000 equals 2131623936, the value here.
     */
    public static int color_7f0e0000 = 2131623936;

    public static int color_7f0e0002 = 2131623938;

    public static int color_7f0e0003 = 2131623939;

    public static int color_7f0e0005 = 2131623941;

    public static int color_7f0e000b = 2131623947;

    public static int color_7f0e000c = 2131623948;

    public static int color_7f0e000d = 2131623949;

    public static int color_7f0e000e = 2131623950;

    public static int color_7f0e000f = 2131623951;

    public static int color_7f0e0010 = 2131623952;

    public static int color_7f0e0011 = 2131623953;

    public static int color_7f0e0012 = 2131623954;

    public static int color_7f0e0013 = 2131623955;

    public static int color_7f0e0015 = 2131623957;

    public static int color_7f0e0016 = 2131623958;

    public static int color_7f0e0017 = 2131623959;

    public static int color_7f0e0018 = 2131623960;

    public static int color_7f0e0019 = 2131623961;

    /**
     * 0x550 is 1360, so this value is 2131623936 + 1360 = 2131625296; it sits far above the rest,
     * which stay within 0x19.
     */
    public static int color_7f0e0550 = 2131625296;
}
