/*
 * Declares a single operation that copies a text value under a label.
 */
package com.yandex.passport.internal.clipboard;

public interface ClipboardWriter {
    void copyText(String label, String text);
}
