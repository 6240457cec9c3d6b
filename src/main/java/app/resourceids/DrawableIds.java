/*
 * A single drawable resource id held in a static field that is not final.
 */
package app.resourceids;

public abstract class DrawableIds {
    public static int id = 2131233275;
}
