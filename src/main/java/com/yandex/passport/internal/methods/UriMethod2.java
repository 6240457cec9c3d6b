/*
 * Singleton string property keyed by "uri"; the private constructor leaves INSTANCE as the only
 * way to reach it.
 */
package com.yandex.passport.internal.methods;

public final class UriMethod2 extends StringProperty {

    private UriMethod2() {
        super("uri");
    }

    public static final UriMethod2 INSTANCE = new UriMethod2();
}
