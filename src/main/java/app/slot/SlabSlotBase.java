package app.slot;

import android.view.View;

import app.ui.base.RootViewProvider;

/** A root view provider whose root is the view of the slab it hands out. */
public abstract class SlabSlotBase implements RootViewProvider {

    public abstract Slab getSlab();

    @Override
    public View getRoot() {
        return getSlab().getView();
    }
}
