/*
 * Holds one integer identifier, extraId, in a public static field.
 */
package app.ids.extra;

public abstract class ExtraIds {
    public static int extraId = 2131428220;
}
