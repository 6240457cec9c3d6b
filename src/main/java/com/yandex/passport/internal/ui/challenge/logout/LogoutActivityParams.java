package com.yandex.passport.internal.ui.challenge.logout;

import android.app.Activity;
import android.os.Bundle;

import com.yandex.passport.internal.properties.LogoutProperties;
import com.yandex.passport.internal.properties.ProgressProperties;
import com.yandex.passport.internal.ui.BaseDependencies;

/**
 * What the log-out challenge screen's graph is created with: its activity and the progress it
 * shows, read from the LogoutProperties the screen was started with.
 */
public final class LogoutActivityParams extends BaseDependencies {
    private final ProgressProperties properties;

    public LogoutActivityParams(Activity activity, Bundle extras) {
        super(activity);
        this.properties = LogoutProperties.Companion.fromBundle(extras).getProgressProperties();
    }

    public ProgressProperties getProperties() {
        return properties;
    }
}
