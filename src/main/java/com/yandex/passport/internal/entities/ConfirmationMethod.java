/*
 * Enumerates three confirmation methods, each tied to a lowercase string.
 */
package com.yandex.passport.internal.entities;

public enum ConfirmationMethod {
    BY_CALL("by_call"),
    BY_FLASH_CALL("by_flash_call"),
    BY_SMS("by_sms");

    private static final kotlin.enums.EnumEntries<ConfirmationMethod> LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String value;

    private ConfirmationMethod(String value2) {
        this.value = value2;
    }

    @Override
    public String toString() {
        // Returns that string, so BY_SMS prints as by_sms rather than its constant name.
        return this.value;
    }
}
