/*
 * Declares two methods that each take an enabled flag and composer arguments and return a State.
 */
package material.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public interface AnimatedColorProvider {
    State enabledColor(boolean enabled, Composer composer, int changed);

    State disabledColor(boolean enabled, Composer composer, int changed);
}
