/*
 * Wraps an Android ClipboardManager taken from a provider into a new ClipboardWriter2 each time
 * get is called; newInstance does the same wrapping without a provider.
 */
package com.yandex.passport.internal.clipboard;

import android.content.ClipboardManager;

import dagger.internal.Factory;

public final class ClipboardWriterFactory implements Factory {
    private final javax.inject.Provider clipboardManager;

    public ClipboardWriterFactory(javax.inject.Provider clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public ClipboardWriter2 get() {
        // The cast happens on each call, so the provider must return a ClipboardManager or get
        // throws ClassCastException.
        return newInstance((ClipboardManager) this.clipboardManager.get());
    }

    public static ClipboardWriterFactory create(javax.inject.Provider clipboardManager) {
        return new ClipboardWriterFactory(clipboardManager);
    }

    public static ClipboardWriter2 newInstance(ClipboardManager clipboardManager) {
        return new ClipboardWriter2(clipboardManager);
    }
}
