package app.ui.base;

import android.view.View;

/**
 * Поставщик корневой вьюхи
 */
public interface RootViewProvider {
    /**
     * Returns the root view held by the implementer.
     */
    View getRoot();
}
