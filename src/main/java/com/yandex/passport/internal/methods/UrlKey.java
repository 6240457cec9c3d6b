/*
 * Singleton string bundle property for a URL, available only as INSTANCE.
 */
package com.yandex.passport.internal.methods;

public final class UrlKey extends StringBundleProperty {
    private UrlKey() {
        super("url");
    }

    public static final UrlKey INSTANCE = new UrlKey();
}
