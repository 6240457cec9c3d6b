package app.slot;

import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of screen with its own view, shown in a {@link Slot}: it takes the place of the view
 * the slot shows, in the same parent, at the same index and with the same layout params.
 */
public abstract class Slab {

    public abstract View getView();

    /** Puts this slab's view where {@code placeholder} stands and returns it. */
    public View createView(View placeholder) {
        View view = getView();
        if (view == placeholder) {
            return view;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        parent.removeViewAt(index);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        return view;
    }

    /** Shows {@code target} in place of this slab and returns the slot that holds it. */
    public Slot replaceWith(Slab target) {
        return new SlabSlot(target, target.createView(getView()));
    }
}
