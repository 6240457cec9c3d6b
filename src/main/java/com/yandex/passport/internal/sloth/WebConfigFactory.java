/*
 * Creates a SlothExternalUrlChecker from ConfigStorage and a UrlChecker for Dagger. create stores
 * both providers, and each get() resolves the config storage first and the URL checker second,
 * passing them through newInstance in the constructor's order. A new checker is built on every
 * call, while the two inputs are whatever their providers return at that moment.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.ui.common.web.UrlChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebConfigFactory implements Factory<SlothExternalUrlChecker> {
    private final Provider<ConfigStorage> configProvider;
    private final Provider<UrlChecker> webProvider;

    public WebConfigFactory(Provider<ConfigStorage> provider, Provider<UrlChecker> provider2) {
        this.configProvider = provider;
        this.webProvider = provider2;
    }

    public static WebConfigFactory create(Provider<ConfigStorage> provider, Provider<UrlChecker> provider2) {
        return new WebConfigFactory(provider, provider2);
    }

    public static SlothExternalUrlChecker newInstance(ConfigStorage configStorage, UrlChecker urlChecker) {
        return new SlothExternalUrlChecker(configStorage, urlChecker);
    }

    @Override // javax.inject.Provider
    public SlothExternalUrlChecker get() {
        return newInstance(this.configProvider.get(), this.webProvider.get());
    }
}
