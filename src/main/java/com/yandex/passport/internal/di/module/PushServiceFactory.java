package com.yandex.passport.internal.di.module;

import Ai.a_2;
import android.content.Context;
import com.yandex.passport.internal.push.NotificationDisturbChecker;
import com.yandex.passport.internal.push.PushSubscriptionManager;
import oi.e_2;
import oi.h_2;

/**
 * Supplies NotificationDisturbChecker through PassportAppModule.provideNotificationHelper. Here
 * the subscription manager comes before the Context, unlike the other factories that take a
 * Context first.
 */
public final class PushServiceFactory implements e_2<NotificationDisturbChecker> {
  private final PassportAppModule module;

  private final a_2<PushSubscriptionManager> subscriptionManagerProvider;

  private final a_2<Context> contextProvider;

  public PushServiceFactory(PassportAppModule module,
      a_2<PushSubscriptionManager> subscriptionManagerProvider,
      a_2<Context> contextProvider) {
    this.module = module;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the subscription manager before the Context, following the parameter order.
   */
  @Override
  public NotificationDisturbChecker get() {
    return providePushService(module, subscriptionManagerProvider.get(), contextProvider.get());
  }

  public static PushServiceFactory create(PassportAppModule module,
      a_2<PushSubscriptionManager> subscriptionManagerProvider,
      a_2<Context> contextProvider) {
    return new PushServiceFactory(module, subscriptionManagerProvider, contextProvider);
  }

  /**
   * Static form that takes both dependencies already resolved.
   */
  public static NotificationDisturbChecker providePushService(PassportAppModule instance,
      PushSubscriptionManager pushSubscriptionManager, Context context) {
    return h_2.d(instance.provideNotificationHelper(pushSubscriptionManager, context));
  }
}
