/*
 * Static provider method for WebCardFactory. It delegates to WebCardDependencies.createPerformer
 * with the perform configuration and the dependency factory, and throws if that returns null.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WebCardFactoryModule implements Factory<WebCardFactory> {

  public static WebCardFactory provideFactory(WebCardDependencies provider,
      SlothWebCardPerformConfiguration performer, SlothDependenciesFactory deps) {
    return Preconditions.checkNotNullFromProvides(provider.createPerformer(performer, deps));
  }
}
