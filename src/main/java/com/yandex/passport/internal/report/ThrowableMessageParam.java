/*
 * Report parameter throwable-message, carrying an exception's message text, or an empty string
 * when the exception or its message is null. Unlike the other parameters here, it decides its own
 * enablement from the message content instead of consulting ReportParameterDefaults.
 */
package com.yandex.passport.internal.report;

import kotlin.text.StringsKt;

/**
 * throwable-message
 * Сообщение об исключении, если оно есть
 */
public final class ThrowableMessageParam implements ReportParameter {
    /**
     * throwable-message
     * Сообщение об исключении, если оно есть
     */
    public ThrowableMessageParam(Throwable throwableMessage) {
        name = "throwable-message";
        String newValue = "";
        if (throwableMessage != null) {
            final String message = throwableMessage.getMessage();
            if (message != null) {
                newValue = message;
            }
        }
        value = newValue;
        // Reported only when the message has non-blank text
        final String messageToCheck = throwableMessage != null ? throwableMessage.getMessage() : null;
        // isBlank treats whitespace-only text as blank. So a message of three spaces is stored as
        // the value yet leaves the parameter disabled, and a null or empty message disables it as
        // well.
        hasMessage = messageToCheck != null
                && !StringsKt.isBlank(messageToCheck);
    }

    private final String name;
    private final String value;
    private final boolean hasMessage;

    @Override
    public boolean isEnabled() {
        return hasMessage;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
