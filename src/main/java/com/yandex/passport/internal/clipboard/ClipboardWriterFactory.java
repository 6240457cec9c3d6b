package com.yandex.passport.internal.clipboard;

import android.content.ClipboardManager;

import oi.e_2;

/**
 * get() and newInstance() return the concrete ClipboardWriterImpl rather than the ClipboardWriter
 * interface, building a new one per call.
 */
public final class ClipboardWriterFactory implements e_2 {
    private final Ai.a_2 clipboardManager;

    public ClipboardWriterFactory(Ai.a_2 clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public ClipboardWriterImpl get() {
        return newInstance((ClipboardManager) this.clipboardManager.get());
    }

    public static ClipboardWriterFactory create(Ai.a_2 clipboardManager) {
        return new ClipboardWriterFactory(clipboardManager);
    }

    public static ClipboardWriterImpl newInstance(ClipboardManager clipboardManager) {
        return new ClipboardWriterImpl(clipboardManager);
    }
}
