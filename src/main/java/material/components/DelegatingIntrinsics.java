/*
 * Implements WindowInsets by forwarding the four side queries to a replaceable delegate. The
 * delegate lives in a Compose MutableState with structural equality, so setting an equal value is
 * not a change, while a different one is seen by snapshot readers of the getters.
 */
package material.components;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class DelegatingIntrinsics implements WindowInsets {
    private final MutableState delegate$delegate;

    @Override
    public int getTop(Density density) {
        return this.getDelegate().getTop(density);
    }

    @Override
    public int getBottom(Density density) {
        return this.getDelegate().getBottom(density);
    }

    @Override
    public int getRight(Density density, LayoutDirection layoutDirection) {
        return this.getDelegate().getRight(density, layoutDirection);
    }

    @Override
    public int getLeft(Density density, LayoutDirection layoutDirection) {
        return this.getDelegate().getLeft(density, layoutDirection);
    }

    public final WindowInsets getDelegate() {
        // Reads the state, so a composition calling any getter is recorded as a reader and sees
        // later setDelegate values.
        return (WindowInsets) this.delegate$delegate.getValue();
    }

    public final void setDelegate(WindowInsets delegate) {
        this.delegate$delegate.setValue(delegate);
    }

    public DelegatingIntrinsics(WindowInsets delegate) {
        // The delegate lives in a snapshot state holder, not in a plain field.
        this.delegate$delegate = SnapshotStateKt.mutableStateOf(delegate, SnapshotStateKt.structuralEqualityPolicy());
    }
}
