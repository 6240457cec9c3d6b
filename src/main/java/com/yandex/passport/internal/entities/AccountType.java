package com.yandex.passport.internal.entities;

/**
 * LOOKUP is built from values(), so it follows the order the constants are declared in.
 */
public enum AccountType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
    MUSIC_PHONISH,
    CHILDISH;

    private static final kotlin.enums.EnumEntries<AccountType> LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /** The backend's account_type name, in any case; null when absent or unknown. */
    public static AccountType fromString(String value) {
        for (AccountType type : LOOKUP) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }

    /** The backend's numeric primary alias type; null when unknown. */
    public static AccountType fromCode(int code) {
        switch (code) {
            case 1:
            case 24:
                return PORTAL;
            case 5:
                return LITE;
            case 6:
                return SOCIAL;
            case 7:
                return PDD;
            case 10:
                return PHONISH;
            case 12:
                return MAILISH;
            default:
                return null;
        }
    }
}
