package com.yandex.passport.internal.methods;

public final class AccountNameKey extends StringBundleProperty {
    private AccountNameKey() {
        // Any code matching on "account-name" must change together with this string.
        super("account-name");
    }

    public static final AccountNameKey INSTANCE = new AccountNameKey();
}
