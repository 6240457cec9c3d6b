/*
 * Helpers for ripple colors: one normalizes a possibly null ColorStateList, the other checks a
 * view state array for enabled plus an interaction state.
 */
package ripplecolor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleColors {
  static final String TAG = RippleColors.class.getSimpleName();

  private static final int[] statePressed = { android.R.attr.state_pressed };
  private static final int[] stateFocused = { android.R.attr.state_focused };
  private static final int[] stateSelectedPressed = { android.R.attr.state_selected, android.R.attr.state_pressed };
  private static final int[] stateSelected = { android.R.attr.state_selected };
  private static final int[] stateEnabledPressed = { android.R.attr.state_enabled, android.R.attr.state_pressed };

  public static ColorStateList sanitizeColor(ColorStateList rippleColor) {
    if (rippleColor != null) {
      // Only warns, on API 27 and below, when the default color is fully transparent but the
      // enabled-and-pressed color is not; getColorForState returns transparent when no state
      // matches, which skips the warning.
      if (Build.VERSION.SDK_INT <= 27 && Color.alpha(rippleColor.getDefaultColor()) == 0 && Color.alpha(rippleColor.getColorForState(stateEnabledPressed, Color.TRANSPARENT)) != 0) {
        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
      }
      return rippleColor;
    } else {
      // Null becomes an all-transparent list, so callers never get null back.
      return ColorStateList.valueOf(Color.TRANSPARENT);
    }
  }

  public static boolean hasEnabledAndFocusedState(int[] state) {
    boolean enabled = false;
    boolean focused = false;
    int[] values = state;
    int i = 0;

    for(int length = state.length; i < length; i++) {
      int value = values[i];
      if (value == android.R.attr.state_enabled) {
        enabled = true;
      } else if (value == android.R.attr.state_focused || value == android.R.attr.state_pressed || value == android.R.attr.state_hovered) {
        focused = true;
      }
    }

    return enabled && focused;
  }
}
