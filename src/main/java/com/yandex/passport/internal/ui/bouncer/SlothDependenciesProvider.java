/*
 * Builds the Sloth Headers2 dependencies by passing LoginProperties to the component's
 * createSlothDependencies(). Each get() first resolves the properties from their provider and then
 * asks the component to create the dependencies. The result therefore reflects whatever properties
 * the provider yields at that moment.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.sloth.ui.dependencies.Headers2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothDependenciesProvider implements Factory<Headers2> {
  private final BouncerDependencies2 component;

  private final Provider<LoginProperties> propertiesProvider;

  public SlothDependenciesProvider(BouncerDependencies2 component,
      Provider<LoginProperties> propertiesProvider) {
    this.component = component;
    this.propertiesProvider = propertiesProvider;
  }

  public static SlothDependenciesProvider create(BouncerDependencies2 component,
      Provider<LoginProperties> propertiesProvider) {
    return new SlothDependenciesProvider(component, propertiesProvider);
  }

  /**
   * A null from createSlothDependencies() becomes a NullPointerException instead of a null
   * Headers2.
   */
  public static Headers2 provideSlothDependencies(BouncerDependencies2 component,
      LoginProperties properties) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSlothDependencies(properties));
  }

  @Override
  public Headers2 get() {
    return provideSlothDependencies(component, propertiesProvider.get());
  }
}
