/*
 * Adapts a LanguageProvider into the UiLanguageProvider through
 * CommonModule.provideUiLanguageProvider. get() resolves the LanguageProvider each time, and
 * provideUiLanguage refuses a null result.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.ui.lang.LanguageProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiLanguageFactory implements Factory<UiLanguageProvider> {
  private final CommonModule module;

  /**
   * Supplies the LanguageProvider the module wraps; it is the only provider this factory holds.
   */
  private final Provider<LanguageProvider> languageProvider;

  public UiLanguageFactory(CommonModule module, Provider<LanguageProvider> languageProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
  }

  @Override
  public UiLanguageProvider get() {
    // Delegates after resolving, so get() and direct callers share the same null check.
    return provideUiLanguage(module, languageProvider.get());
  }

  public static UiLanguageFactory create(CommonModule module,
      Provider<LanguageProvider> languageProvider) {
    return new UiLanguageFactory(module, languageProvider);
  }

  public static UiLanguageProvider provideUiLanguage(CommonModule instance,
      LanguageProvider languageProvider) {
    // Throws NullPointerException if provideUiLanguageProvider returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUiLanguageProvider(languageProvider));
  }
}
