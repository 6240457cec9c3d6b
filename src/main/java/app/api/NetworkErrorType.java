/*
 * Enumerates three network error kinds, UnknownHost, BadCertificate and Unknown, and keeps them in
 * a Kotlin entries list.
 */
package app.api;

import kotlin.enums.EnumEntriesKt;

public enum NetworkErrorType {
    UnknownHost,

    BadCertificate,

    Unknown;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
