/*
 * Produces the ClipboardWriter by passing a ClipboardWriter2 to
 * PassportAppModule.provideClipboardHelper; get() resolves the ClipboardWriter2 each time and the
 * static method checks that the module returned a value.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import com.yandex.passport.internal.clipboard.ClipboardWriter;
import com.yandex.passport.internal.clipboard.ClipboardWriter2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipboardHelperFactory implements Factory<ClipboardWriter> {
  private final PassportAppModule module;

  /**
   * The only input; the module builds the ClipboardWriter from it.
   */
  private final Provider<ClipboardWriter2> clipboardWriter2Provider;

  public ClipboardHelperFactory(PassportAppModule module,
      Provider<ClipboardWriter2> clipboardWriter2Provider) {
    this.module = module;
    this.clipboardWriter2Provider = clipboardWriter2Provider;
  }

  @Override
  public ClipboardWriter get() {
    // Resolves the writer first, then delegates to provideClipboardHelper so that the null check
    // is applied here as well.
    return provideClipboardHelper(module, clipboardWriter2Provider.get());
  }

  public static ClipboardHelperFactory create(PassportAppModule module,
      Provider<ClipboardWriter2> clipboardWriter2Provider) {
    return new ClipboardHelperFactory(module, clipboardWriter2Provider);
  }

  public static ClipboardWriter provideClipboardHelper(PassportAppModule instance,
      ClipboardWriter2 clipboardWriter2) {
    // Throws NullPointerException if provideClipboardHelper yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardHelper(clipboardWriter2));
  }
}
