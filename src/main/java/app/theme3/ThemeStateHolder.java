/*
 * Provides a theme mode flow that starts at ThemeMode.SYSTEM. It is exposed only as a read-only
 * StateFlow, and nothing here changes it.
 */
package app.theme3;

import theme2.ThemeMode;
import theme2.ThemeProvider;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ThemeStateHolder implements ThemeProvider {
    private final StateFlow<ThemeMode> state = StateFlowKt.MutableStateFlow(ThemeMode.SYSTEM);

    @Override
    public StateFlow<ThemeMode> getState() {
        return this.state;
    }
}
