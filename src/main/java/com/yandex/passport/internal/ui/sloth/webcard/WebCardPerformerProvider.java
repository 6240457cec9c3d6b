/*
 * Dagger factory that builds a new SlothWebCardPerformConfiguration on every get. Each one wraps
 * the WebCardCommandProvider taken from the injected provider.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.sloth.performers.webcard.WebCardCommandProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebCardPerformerProvider implements Factory<SlothWebCardPerformConfiguration> {
  private final Provider provider;

  public WebCardPerformerProvider(Provider provider) {
    this.provider = provider;
  }

  public static WebCardPerformerProvider create(Provider provider) {
    return new WebCardPerformerProvider(provider);
  }

  public static SlothWebCardPerformConfiguration createPerformer(WebCardCommandProvider commandProvider) {
    return new SlothWebCardPerformConfiguration(commandProvider);
  }

  @Override
  public SlothWebCardPerformConfiguration get() {
    // The raw Provider is cast to WebCardCommandProvider, so any other type fails with a
    // ClassCastException. No configuration is cached, so each call yields a distinct object.
    return createPerformer((WebCardCommandProvider) provider.get());
}

}
