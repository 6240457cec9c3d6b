/*
 * Exposes a single untyped one-argument function named theme.
 */
package markdown;

import kotlin.jvm.functions.Function1;

public interface ThemeProvider {
   public Function1 getTheme();
}
