/*
 * Contract for objects that can supply an Android Context.
 */
package app.ui.base;

import android.content.Context;

/**
 * поставщик контекста
 */
public interface ContextProvider {
    Context getCtx();
}
