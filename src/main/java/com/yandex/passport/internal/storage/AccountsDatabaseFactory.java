package com.yandex.passport.internal.storage;

import android.content.Context;

import oi.e_2;

/**
 * Each get() creates a new PreferenceStorage from the current context; the factory holds no
 * instance.
 */
public final class AccountsDatabaseFactory implements e_2 {

    private final Ai.a_2 contextProvider;

    public AccountsDatabaseFactory(Ai.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AccountsDatabaseFactory create(Ai.a_2 contextProvider) {
        return new AccountsDatabaseFactory(contextProvider);
    }

    public static PreferenceStorage newInstance(Context context) {
        return new PreferenceStorage(context);
    }

    @Override
    public PreferenceStorage get() {
        return newInstance((Context) contextProvider.get());
    }
}
