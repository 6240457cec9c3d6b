/*
 * Declares one method mapping a long color and a float to a long.
 */
package material.components;

import androidx.compose.runtime.Composer;


public interface ColorProvider {
    long colorFor(long color, float value, Composer composer, int changed);
}
