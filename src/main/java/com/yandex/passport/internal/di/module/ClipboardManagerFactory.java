package com.yandex.passport.internal.di.module;

import android.content.ClipboardManager;
import android.content.Context;
import Ai.a_2;
import oi.e_2;

/**
 * Gives the ClipboardManager returned by PassportAppModule.provideClipboardManager for the
 * resolved Context.
 */
public final class ClipboardManagerFactory implements e_2<ClipboardManager> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  public ClipboardManagerFactory(PassportAppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, contextProvider.get());
  }

  public static ClipboardManagerFactory create(PassportAppModule module,
      a_2<Context> contextProvider) {
    return new ClipboardManagerFactory(module, contextProvider);
  }

  /**
   * Returns the module's result directly, with no h_2.d call around it.
   */
  public static ClipboardManager provideClipboardManager(PassportAppModule instance,
      Context context) {
    return instance.provideClipboardManager(context);
  }
}
