/*
 * Exposes the value of SlothDependencies.getApplicationDetailsProvider() as the ClientInfo
 * binding; each get() goes through the static method, which reads the dependencies afresh.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.common.common.ClientInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonConfigProvider implements Factory {
  private final SlothDependencies dependencies;

  public CommonConfigProvider(SlothDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static CommonConfigProvider create(SlothDependencies dependencies) {
    return new CommonConfigProvider(dependencies);
  }

  public static ClientInfo provideCommonConfig(SlothDependencies dependencies) {
    // The object is cast to ClientInfo after the null check; a null from the dependencies throws
    // NullPointerException here rather than later in a consumer.
    return (ClientInfo) Preconditions.checkNotNullFromProvides(dependencies.getApplicationDetailsProvider());
  }

  @Override
  public ClientInfo get() {
    return provideCommonConfig(dependencies);
  }
}
