/*
 * Provides the screen's ProgressProperties straight from the params object it was built with,
 * using no providers. Each get() reads the value the params took from the extras.
 */
package com.yandex.passport.internal.ui.challenge.logout;

import com.yandex.passport.internal.properties.ProgressProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ProgressProperties of the log-out challenge screen from its LogoutActivityParams.
 */
public final class LogoutPropertiesFactory implements Factory<ProgressProperties> {
    private final LogoutActivityParams params;

    public LogoutPropertiesFactory(LogoutActivityParams logoutActivityParams) {
        this.params = logoutActivityParams;
    }

    public static LogoutPropertiesFactory create(LogoutActivityParams logoutActivityParams) {
        return new LogoutPropertiesFactory(logoutActivityParams);
    }

    public static ProgressProperties provideProperties(LogoutActivityParams logoutActivityParams) {
        // A null from getProperties() throws here, so a missing value fails at provision instead
        // of reaching the screen.
        return (ProgressProperties) Preconditions.checkNotNullFromProvides(logoutActivityParams.getProperties());
    }

    @Override
    public ProgressProperties get() {
        return provideProperties(this.params);
    }
}
