/*
 * Holds int values as public, non-final static fields of an abstract class; each field name ends
 * in the hexadecimal form of its value.
 */
package app.resource.ids;

/**
 * No field is final, so none is a compile-time constant: each read sees the current value, and any
 * code may reassign it.
 */
public abstract class Layouts {

    /**
     * Worked example: 0x7f0b0000 is 2131427328, and 0x2e2 is 738, so the value is 2131428066;
     * every field here follows that rule.
     */
    public static int layout_7f0b02e2 = 2131428066;

    public static int layout_7f0b02e3 = 2131428067;

    public static int layout_7f0b02e4 = 2131428068;

    public static int layout_7f0b02e5 = 2131428069;

    public static int layout_7f0b02ed = 2131428077;

    public static int layout_7f0b0300 = 2131428096;

    public static int layout_7f0b0307 = 2131428103;

    public static int layout_7f0b031b = 2131428123;

    public static int layout_7f0b031c = 2131428124;

    public static int layout_7f0b0335 = 2131428149;

    public static int layout_7f0b0336 = 2131428150;

    public static int layout_7f0b035a = 2131428186;

    public static int layout_7f0b035b = 2131428187;

    public static int layout_7f0b035c = 2131428188;

    public static int layout_7f0b0361 = 2131428193;

    /**
     * Values drop here to 0x7f0b0036 = 2131427328 + 54 = 2131427382; fields are grouped out of
     * numeric order, which has no effect on reads by name.
     */
    public static int layout_7f0b0036 = 2131427382;

    public static int layout_7f0b0037 = 2131427383;

    public static int layout_7f0b0038 = 2131427384;

    public static int layout_7f0b003b = 2131427387;

    public static int layout_7f0b003c = 2131427388;

    public static int layout_7f0b0040 = 2131427392;

    public static int layout_7f0b0044 = 2131427396;

    public static int layout_7f0b0046 = 2131427398;

    public static int layout_7f0b0047 = 2131427399;

    public static int layout_7f0b0051 = 2131427409;

    public static int layout_7f0b0083 = 2131427459;

    public static int layout_7f0b0128 = 2131427624;

    public static int layout_7f0b0129 = 2131427625;

    public static int layout_7f0b0131 = 2131427633;

    public static int layout_7f0b0132 = 2131427634;

    public static int layout_7f0b0138 = 2131427640;

    public static int layout_7f0b0161 = 2131427681;

    public static int layout_7f0b019e = 2131427742;

    public static int layout_7f0b0277 = 2131427959;

    public static int layout_7f0b02d4 = 2131428052;

    public static int layout_7f0b02d5 = 2131428053;

    public static int layout_7f0b02d6 = 2131428054;

    public static int layout_7f0b02de = 2131428062;

    public static int layout_7f0b02df = 2131428063;

    public static int layout_7f0b02e0 = 2131428064;

    /**
     * 0x2e1 is 737, one below layout_7f0b02e2, giving 2131428065.
     */
    public static int layout_7f0b02e1 = 2131428065;
}
