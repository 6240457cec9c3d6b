package view.binding;

import android.view.View;

/**
 * Receives the view to fill in. Nothing is returned.
 */
public interface ViewBinder {
    void bind(View view);

    /** Binds [view]: the name the view builders call. */
    default void applyTo(View view) {
        bind(view);
    }
}
