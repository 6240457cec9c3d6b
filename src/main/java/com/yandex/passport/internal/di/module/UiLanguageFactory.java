package com.yandex.passport.internal.di.module;

import Ai.a_2;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.ui.lang.LanguageProvider;
import oi.e_2;
import oi.h_2;

/**
 * Turns a LanguageProvider into the UiLanguageProvider used by common UI code, through
 * CommonModule.provideUiLanguageProvider.
 */
public final class UiLanguageFactory implements e_2<UiLanguageProvider> {
  private final CommonModule module;

  private final a_2<LanguageProvider> languageProvider;

  public UiLanguageFactory(CommonModule module, a_2<LanguageProvider> languageProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
  }

  /**
   * Resolves the LanguageProvider on every call and keeps no result of its own.
   */
  @Override
  public UiLanguageProvider get() {
    return provideUiLanguage(module, languageProvider.get());
  }

  public static UiLanguageFactory create(CommonModule module,
      a_2<LanguageProvider> languageProvider) {
    return new UiLanguageFactory(module, languageProvider);
  }

  public static UiLanguageProvider provideUiLanguage(CommonModule instance,
      LanguageProvider languageProvider) {
    return h_2.d(instance.provideUiLanguageProvider(languageProvider));
  }
}
