package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.AccountEnvironment;

/**
 * Every check takes a url; only the first two also need an AccountEnvironment, and
 * isEnabledForUser also a uid.
 */
public interface ExperimentFlags {
    boolean isEnabled(String url, AccountEnvironment environment);

    boolean isEnabledForUser(String url, AccountEnvironment environment, long uid);

    boolean isSupported(String url);

    boolean isAllowed(String url);

    boolean isTrusted(String url);

    boolean isBlocked(String url);

    boolean isExternal(String url);
}
