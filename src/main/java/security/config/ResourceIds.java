/*
 * Holds one mutable static int resource id, shared by all callers.
 */
package security.config;

public abstract class ResourceIds {
    public static int resourceId = 2131951616;
}
