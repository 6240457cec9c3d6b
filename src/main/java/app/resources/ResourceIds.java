/*
 * Two style resource ids held in static fields that are not final.
 */
package app.resources;

public abstract class ResourceIds {
    public static int styleA = 2132017921;
    public static int styleB = 2132017922;
}
