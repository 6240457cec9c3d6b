/*
 * Provides a composition local carrying a mutable state slot for EventScreenParams, so composables
 * below a provider can read and replace the current screen parameters.
 */
package app.calendar.ui;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalKt;
import app.util3.EventScreenParams;

public abstract class LocalHolder {

    // Composition local whose default value is a new mutable state holding null.
    private static final ProvidableCompositionLocal<MutableState<EventScreenParams>> defaultLocal = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> createDefaultState());

    /**
     * Starts the state at null; under structural equality, writing a value equal to the current
     * one does not count as a change.
     */
    private static final MutableState<EventScreenParams> createDefaultState() {
        return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static final ProvidableCompositionLocal<MutableState<EventScreenParams>> getDefaultLocal() {
        return defaultLocal;
    }
}
