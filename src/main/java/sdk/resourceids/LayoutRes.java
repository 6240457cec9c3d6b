/*
 * Holds one integer layout resource id in a mutable static field.
 */
package sdk.resourceids;

public abstract class LayoutRes {
  public static int layoutRes1 = 2131624605;
}
