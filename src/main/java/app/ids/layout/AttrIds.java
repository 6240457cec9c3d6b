/*
 * Holds three integer identifiers, attrFirst to attrThird, in public static fields.
 */
package app.ids.layout;

public abstract class AttrIds {
    public static int attrFirst = 2130968629;
    public static int attrSecond = 2130969332;
    public static int attrThird = 2130969612;
}
