/*
 * Holds int values as public static fields of an abstract class; each field name ends in the
 * hexadecimal form of its own value.
 */
package app.resource.ids;

/**
 * Abstract with no declared constructor, so it cannot be instantiated directly; it serves only as
 * a holder for the static fields.
 */
public abstract class Attrs {

    /**
     * Worked example: 0x7f040000 is 2130968576, and adding 0x132 (306) gives 2130968882, the value
     * here; every field in this class follows that name-to-value rule.
     */
    public static int attr_7f040132 = 2130968882;

    /**
     * Fields are not final, so they are not compile-time constants: readers get the current value
     * at run time, and any code can assign a new one.
     */
    public static int attr_7f04014a = 2130968906;

    public static int attr_7f0401c6 = 2130969030;

    public static int attr_7f0401e1 = 2130969057;

    public static int attr_7f0401e5 = 2130969061;

    public static int attr_7f0401ee = 2130969070;

    public static int attr_7f0402b6 = 2130969270;

    public static int attr_7f040355 = 2130969429;

    public static int attr_7f040356 = 2130969430;

    public static int attr_7f040441 = 2130969665;

    public static int attr_7f0404ac = 2130969772;

    public static int attr_7f0404ae = 2130969774;

    public static int attr_7f0404cc = 2130969804;

    public static int attr_7f0404d1 = 2130969809;

    public static int attr_7f04050e = 2130969870;

    public static int attr_7f04054f = 2130969935;

    public static int attr_7f0405b1 = 2130970033;

    public static int attr_7f0405c6 = 2130970054;

    public static int attr_7f0405f6 = 2130970102;

    public static int attr_7f0405f7 = 2130970103;

    /**
     * Values from here are lower, starting at 0x7f040005 = 2130968581; declaration order does not
     * follow numeric order.
     */
    public static int attr_7f040005 = 2130968581;

    public static int attr_7f040006 = 2130968582;

    public static int attr_7f040008 = 2130968584;

    public static int attr_7f040009 = 2130968585;

    public static int attr_7f04000a = 2130968586;

    public static int attr_7f04000c = 2130968588;

    public static int attr_7f04000d = 2130968589;

    public static int attr_7f04000f = 2130968591;

    public static int attr_7f04001b = 2130968603;

    public static int attr_7f04001f = 2130968607;

    public static int attr_7f040022 = 2130968610;

    public static int attr_7f040023 = 2130968611;

    public static int attr_7f04002e = 2130968622;

    public static int attr_7f04002f = 2130968623;

    public static int attr_7f040030 = 2130968624;

    public static int attr_7f040047 = 2130968647;

    public static int attr_7f0400a4 = 2130968740;

    public static int attr_7f0400c2 = 2130968770;

    public static int attr_7f0400cd = 2130968781;

    public static int attr_7f04010f = 2130968847;

    public static int attr_7f040110 = 2130968848;

    public static int attr_7f040111 = 2130968849;

    public static int attr_7f040115 = 2130968853;

    public static int attr_7f040116 = 2130968854;

    public static int attr_7f040117 = 2130968855;

    public static int attr_7f040118 = 2130968856;
}
