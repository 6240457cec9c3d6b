/*
 * Dagger factory that returns ValueModule's second value and fails on null. All callers share one
 * lazily built instance.
 */
package provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondProvider implements Factory {
  @Override
  public ProviderValue get() {
    return provideValue();
  }

  public static SecondProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProviderValue provideValue() {
    return (ProviderValue) Preconditions.checkNotNull(ValueModule.provideSecondValue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder class: INSTANCE is created on first getInstance call, once, through JVM class
   * initialization.
   */
  private abstract static class InstanceHolder {
    private static final SecondProvider INSTANCE = new SecondProvider();
  }
}
