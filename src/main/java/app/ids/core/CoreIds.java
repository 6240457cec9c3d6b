/*
 * Holds three integer identifiers in public static fields, read by name.
 */
package app.ids.core;

public abstract class CoreIds {
    public static int headerHeight = 2131296259;
    public static int itemSpacing = 2131296266;
    public static int itemPadding = 2131296267;
}
