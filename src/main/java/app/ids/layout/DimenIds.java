/*
 * Holds two integer identifiers, dimenFirst and dimenSecond, in public static fields.
 */
package app.ids.layout;

public abstract class DimenIds {
    public static int dimenFirst = 2131165293;
    public static int dimenSecond = 2131165294;
}
