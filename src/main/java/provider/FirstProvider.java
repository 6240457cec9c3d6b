/*
 * Dagger factory that returns ValueModule's first value and fails on null. All callers share one
 * instance, built on first getInstance.
 */
package provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstProvider implements Factory {
  @Override
  public ProviderValue get() {
    return provideValue();
  }

  public static FirstProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProviderValue provideValue() {
    return (ProviderValue) Preconditions.checkNotNull(ValueModule.provideFirstValue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder class: INSTANCE is created on first access, and the JVM's class initialization makes
   * that creation happen once.
   */
  private abstract static class InstanceHolder {
    private static final FirstProvider INSTANCE = new FirstProvider();
  }
}
