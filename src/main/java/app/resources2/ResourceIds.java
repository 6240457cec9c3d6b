/*
 * Exposes one mutable public static int, RESOURCE_ID, which any code may reassign.
 */
package app.resources2;

public abstract class ResourceIds {
    public static int RESOURCE_ID = 2131624579;
}
