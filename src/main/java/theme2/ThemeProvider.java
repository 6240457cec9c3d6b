/*
 * Exposes a raw, untyped StateFlow through its single getState method.
 */
package theme2;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface ThemeProvider {
   @NotNull
   StateFlow getState();
}
