/*
 * Enumerates seven HTTP request methods, GET through PUT, and keeps them in a Kotlin entries list.
 */
package app.api;

import kotlin.enums.EnumEntriesKt;

public enum RequestMethod {
    GET,
    DELETE,
    HEAD,
    OPTIONS,
    PATCH,
    POST,
    PUT;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
