/*
 * Declares one method that returns an elevation State for an InteractionSource under a composer.
 */
package material.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.foundation.interaction.InteractionSource;

public interface ElevationProvider {
    State elevation(InteractionSource source, Composer composer, int changed);
}
