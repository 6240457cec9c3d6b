/*
 * Holds one shared boxed Boolean constant set to true.
 */
package constants;

public abstract class BooleanConstants {

    public static final Boolean TRUE_VALUE = true;

}
