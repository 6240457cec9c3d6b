/*
 * Holds int values as public static fields of an abstract class that cannot be instantiated
 * directly; each field name ends in the hexadecimal form of its value.
 */
package app.resource.ids;

public abstract class Drawables {

    /**
     * Worked example: 0x7f080000 is 2131230720, and adding 0x1ca (458) gives 2131231178; all
     * fields here follow that rule.
     */
    public static int drawable_7f0801ca = 2131231178;

    /**
     * Because the fields lack final, they are not compile-time constants, so each read fetches the
     * current value, which any code may reassign.
     */
    public static int drawable_7f0801cb = 2131231179;

    public static int drawable_7f0801cc = 2131231180;

    public static int drawable_7f0801cd = 2131231181;

    public static int drawable_7f0801ce = 2131231182;

    public static int drawable_7f0801cf = 2131231183;

    public static int drawable_7f0801d0 = 2131231184;

    public static int drawable_7f0801d1 = 2131231185;

    public static int drawable_7f0801d2 = 2131231186;

    public static int drawable_7f0801d3 = 2131231187;

    public static int drawable_7f0801d5 = 2131231189;

    public static int drawable_7f0801d6 = 2131231190;

    public static int drawable_7f0801d7 = 2131231191;

    public static int drawable_7f0801d8 = 2131231192;

    public static int drawable_7f0801d9 = 2131231193;

    public static int drawable_7f0801da = 2131231194;

    public static int drawable_7f0801db = 2131231195;

    public static int drawable_7f0801dc = 2131231196;

    public static int drawable_7f0801dd = 2131231197;

    /**
     * A second run starts here at 0x7f080190 = 2131230720 + 400 = 2131231120, below the first
     * run's values; declaration order is not numeric order.
     */
    public static int drawable_7f080190 = 2131231120;

    public static int drawable_7f080192 = 2131231122;

    public static int drawable_7f080193 = 2131231123;

    public static int drawable_7f080194 = 2131231124;

    public static int drawable_7f080197 = 2131231127;

    public static int drawable_7f080198 = 2131231128;

    public static int drawable_7f080199 = 2131231129;

    public static int drawable_7f08019a = 2131231130;

    public static int drawable_7f08019f = 2131231135;

    public static int drawable_7f0801a0 = 2131231136;

    public static int drawable_7f0801a1 = 2131231137;

    public static int drawable_7f0801a3 = 2131231139;

    public static int drawable_7f0801a4 = 2131231140;

    public static int drawable_7f0801a5 = 2131231141;

    /**
     * 0x1a8 is 424, giving 2131230720 + 424 = 2131231144.
     */
    public static int drawable_7f0801a8 = 2131231144;

    public static int drawable_7f0801aa = 2131231146;

    public static int drawable_7f0801ab = 2131231147;

    public static int drawable_7f0801ad = 2131231149;

    public static int drawable_7f0801ae = 2131231150;

    public static int drawable_7f0801af = 2131231151;

    public static int drawable_7f0801b5 = 2131231157;

    public static int drawable_7f0801c0 = 2131231168;

    public static int drawable_7f0801c1 = 2131231169;

    public static int drawable_7f0801c2 = 2131231170;

    public static int drawable_7f0801c3 = 2131231171;

    /**
     * Last field: 0x1c4 is 452, so 2131230720 + 452 = 2131231172.
     */
    public static int drawable_7f0801c4 = 2131231172;
}
