package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.common.permission.PermissionManager;
import oi.e_2;
import oi.h_2;

/**
 * Supplies a PermissionManager from a Context through
 * PassportAppModule.provideCommonPermissionChecker.
 */
public final class PermissionFactory implements e_2<PermissionManager> {
  private final PassportAppModule module;

  private final a_2<Context> contextProvider;

  public PermissionFactory(PassportAppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on each call and caches nothing.
   */
  @Override
  public PermissionManager get() {
    return providePermission(module, contextProvider.get());
  }

  public static PermissionFactory create(PassportAppModule module,
      a_2<Context> contextProvider) {
    return new PermissionFactory(module, contextProvider);
  }

  public static PermissionManager providePermission(PassportAppModule instance, Context context) {
    return h_2.d(instance.provideCommonPermissionChecker(context));
  }
}
