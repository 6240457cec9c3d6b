/*
 * Holds eight integer color resource ids in mutable static fields, with light and dark primary,
 * secondary, tertiary and quaternary aliases copying the numbered ones.
 */
package sdk.resourceids;

public abstract class ColorRes {
  public static int colorRes1 = 2131100585;

  public static int colorRes2 = 2131100586;

  public static int colorRes3 = 2131100587;

  public static int colorRes4 = 2131100588;

  public static int colorRes5 = 2131100589;

  public static int colorRes6 = 2131100590;

  public static int colorRes7 = 2131100591;

  public static int colorRes8 = 2131100592;

  /**
   * Aliases follow alphabetical order, so darkQuaternary takes colorRes2, ahead of secondary; each
   * copies its value at class initialization, so reassigning colorRes1 later leaves darkPrimary
   * unchanged.
   */
  public static int darkPrimary = colorRes1;

  public static int darkQuaternary = colorRes2;

  public static int darkSecondary = colorRes3;

  public static int darkTertiary = colorRes4;

  public static int lightPrimary = colorRes5;

  public static int lightQuaternary = colorRes6;

  public static int lightSecondary = colorRes7;

  public static int lightTertiary = colorRes8;
}
