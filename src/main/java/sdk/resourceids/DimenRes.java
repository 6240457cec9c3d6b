/*
 * Holds six consecutive integer dimension resource ids in mutable static fields.
 */
package sdk.resourceids;

public abstract class DimenRes {
  public static int dimenRes1 = 2131427875;

  public static int dimenRes2 = 2131427876;

  public static int dimenRes3 = 2131427877;

  public static int dimenRes4 = 2131427878;

  public static int dimenRes5 = 2131427879;

  public static int dimenRes6 = 2131427880;
}
