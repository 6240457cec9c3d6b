package sdk.resourceids;

/**
 * Non-final statics: these are not compile-time constants and can be reassigned at runtime.
 */
public abstract class ColorRes {
  public static int colorRes1 = 2131100585;

  public static int colorRes2 = 2131100586;

  public static int colorRes3 = 2131100587;

  public static int colorRes4 = 2131100588;

  public static int colorRes5 = 2131100589;

  public static int colorRes6 = 2131100590;

  public static int colorRes7 = 2131100591;

  public static int colorRes8 = 2131100592;
}
