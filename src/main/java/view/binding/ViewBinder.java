package view.binding;

import android.view.View;

/**
 * Receives the view to fill in. Nothing is returned.
 */
public interface ViewBinder {
    void bind(View view);
}
