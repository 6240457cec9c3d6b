/*
 * Enumerates URL path constants, each returning its fixed path string through getPath.
 */
package com.yandex.passport.internal.links;

public enum LinkPath {
    AUTH_QR("/am/push/qrsecure"),
    AUTH_QR_WITHOUT_QR("/am/pssp/browser/account"),
    PAY_URL("/open-payment");

    private final String path;

    LinkPath(final String path) { this.path = path; }

    public final String getPath() {
        return path;
    }
}
