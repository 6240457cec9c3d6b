package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.AccountEnvironment;

/**
 * Every check takes a url (isAllowedHost a host name); only the first two also need an AccountEnvironment, and
 * isEnabledForUser also a uid.
 */
public interface ExperimentFlags {
    boolean isEnabled(String url, AccountEnvironment environment);

    boolean isEnabledForUser(String url, AccountEnvironment environment, long uid);

    boolean isAllowedHost(String host);

    boolean isAllowedUrl(String url);

    boolean isTrustedUrl(String url);

    boolean isExternalAndCancelUrl(String url);

    boolean isExternalUrl(String url);
}
