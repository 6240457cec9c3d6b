/*
 * Holds sixteen integer string resource ids in mutable static fields; six of them are also aliased
 * under descriptive names.
 */
package sdk.resourceids;

public abstract class StringRes {
  public static int stringRes1 = 2132017213;

  public static int stringRes2 = 2132017214;

  /**
   * stringRes3 through stringRes8 are consecutive ids and back the six aliases below in the same
   * order.
   */
  public static int stringRes3 = 2132017278;

  public static int stringRes4 = 2132017279;

  public static int stringRes5 = 2132017280;

  public static int stringRes6 = 2132017281;

  public static int stringRes7 = 2132017282;

  public static int stringRes8 = 2132017283;

  public static int stringRes9 = 2132017942;

  public static int stringRes10 = 2132017947;

  public static int stringRes11 = 2132017948;

  public static int stringRes12 = 2132017949;

  public static int stringRes13 = 2132017950;

  public static int stringRes14 = 2132017951;

  public static int stringRes15 = 2132017952;

  public static int stringRes16 = 2132017953;

  /**
   * Each alias copies its numbered field at class initialization, so reassigning that field later
   * does not change the alias.
   */
  public static int download_app_is_disabled = stringRes3;

  public static int download_app_is_disabled_can_show_app_info = stringRes4;

  public static int download_app_is_disabled_go_to_settings_button = stringRes5;

  public static int download_app_is_error = stringRes6;

  public static int file_downloading = stringRes7;

  public static int got_it = stringRes8;
}
