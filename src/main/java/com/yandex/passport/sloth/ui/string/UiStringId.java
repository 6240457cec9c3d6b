/*
 * Enumerates ten string keys covering error messages, dialog text, a title and button labels.
 */
package com.yandex.passport.sloth.ui.string;

public enum UiStringId {
    ERROR_UNEXPECTED,
    ERROR_404,
    ERROR_CONNECTION_LOST,
    BACK_BUTTON,
    FATAL_ERROR_DIALOG_TEXT,
    FATAL_ERROR_DIALOG_BUTTON,
    DEBUG_INFORMATION_TITLE,
    TRY_AGAIN,
    BLOCKED_URL,
    CLOSE;
}
