package app.api;

import Ji.b_2;

/**
 * Constants keep declaration order; inserting one shifts later ordinals.
 */
public enum NetworkErrorType {
    UnknownHost,

    BadCertificate,

    Unknown;

    private static final Ji.a_2 entries = b_2.a(values());
}
