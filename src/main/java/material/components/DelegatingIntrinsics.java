package material.components;

import c0.p1_2;
import c0.r0_2;

/**
 * Forwards all four measurements to the current delegate. It is read on every call, so setDelegate
 * affects the next measurement.
 */
public final class DelegatingIntrinsics implements E.q0_2 {
    private final r0_2 delegate$delegate;

    @Override
    public int a(h1.d_2 density) {
        return this.getDelegate().a(density);
    }

    @Override
    public int c(h1.d_2 density) {
        return this.getDelegate().c(density);
    }

    @Override
    public int d(h1.d_2 density, h1.t_2 layoutDirection) {
        return this.getDelegate().d(density, layoutDirection);
    }

    @Override
    public int b(h1.d_2 density, h1.t_2 layoutDirection) {
        return this.getDelegate().b(density, layoutDirection);
    }

    public final E.q0_2 getDelegate() {
        return (E.q0_2) this.delegate$delegate.getValue();
    }

    public final void setDelegate(E.q0_2 delegate) {
        this.delegate$delegate.setValue(delegate);
    }

    public DelegatingIntrinsics(E.q0_2 delegate) {
        // The delegate lives in the holder made by p1_2.i, not in a plain field.
        this.delegate$delegate = p1_2.i(delegate, null, 2, null);
    }
}
