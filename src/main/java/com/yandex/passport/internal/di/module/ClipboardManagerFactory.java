/*
 * Gets the platform ClipboardManager from PassportAppModule.provideClipboardManager using a
 * Context resolved on each get() call.
 */
package com.yandex.passport.internal.di.module;

import android.content.ClipboardManager;
import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ClipboardManagerFactory implements Factory<ClipboardManager> {
  private final PassportAppModule module;

  /**
   * The Context handed to the module; it is resolved again on every get().
   */
  private final Provider<Context> contextProvider;

  public ClipboardManagerFactory(PassportAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // Delegates to the static provideClipboardManager with the Context resolved just now.
    return provideClipboardManager(module, contextProvider.get());
  }

  public static ClipboardManagerFactory create(PassportAppModule module,
      Provider<Context> contextProvider) {
    return new ClipboardManagerFactory(module, contextProvider);
  }

  /**
   * Returns the module's result directly, with no Preconditions.checkNotNullFromProvides call around it.
   */
  public static ClipboardManager provideClipboardManager(PassportAppModule instance,
      Context context) {
    // Whatever the module returns, null included, goes straight back through get() to the
    // injection site.
    return instance.provideClipboardManager(context);
  }
}
