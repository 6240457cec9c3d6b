/*
 * Static, non-final int fields named for three layouts; any code can reassign them.
 */
package resourceids;

public abstract class ResourceIds {
  public static int layoutMain = 2131427714;

  public static int layoutDetail = 2131428099;

  public static int layoutFooter = 2131428225;
}
