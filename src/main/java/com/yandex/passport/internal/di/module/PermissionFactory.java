/*
 * Supplies the PermissionManager by passing a Context to
 * PassportAppModule.provideCommonPermissionChecker; get() resolves the Context each time and the
 * static method checks the result.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.common.permission.PermissionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionFactory implements Factory<PermissionManager> {
  private final PassportAppModule module;

  /**
   * The single dependency, resolved afresh on every get() call.
   */
  private final Provider<Context> contextProvider;

  public PermissionFactory(PassportAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionManager get() {
    // Delegates to providePermission, so both entry points apply the same null check.
    return providePermission(module, contextProvider.get());
  }

  public static PermissionFactory create(PassportAppModule module,
      Provider<Context> contextProvider) {
    return new PermissionFactory(module, contextProvider);
  }

  public static PermissionManager providePermission(PassportAppModule instance, Context context) {
    // Throws NullPointerException if provideCommonPermissionChecker returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonPermissionChecker(context));
  }
}
