package com.yandex.passport.internal.methods;

public final class AliasTypesMethod2 extends BaseMethod {
    private AliasTypesMethod2() {
        // Extends BaseMethod rather than PassportMethod, like UidsListMethod, and is
        // underscore-separated.
        super("alias_types");
    }

    public static final AliasTypesMethod2 INSTANCE = new AliasTypesMethod2();
}
