/*
 * Builds the NotificationDisturbChecker from a PushSubscriptionManager and a Context through
 * PassportAppModule.provideNotificationHelper. get() resolves the subscription manager first and
 * the Context second, matching the module's parameter order, then delegates to the static
 * providePushService for the null check.
 */
package com.yandex.passport.internal.di.module;

import javax.inject.Provider;
import android.content.Context;
import com.yandex.passport.internal.push.NotificationDisturbChecker;
import com.yandex.passport.internal.push.PushSubscriptionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushServiceFactory implements Factory<NotificationDisturbChecker> {
  private final PassportAppModule module;

  /**
   * Resolved before the Context on each get() call.
   */
  private final Provider<PushSubscriptionManager> subscriptionManagerProvider;

  /**
   * The second argument of provideNotificationHelper.
   */
  private final Provider<Context> contextProvider;

  public PushServiceFactory(PassportAppModule module,
      Provider<PushSubscriptionManager> subscriptionManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationDisturbChecker get() {
    // If resolving the subscription manager throws, the Context provider is never called and no
    // checker is built.
    return providePushService(module, subscriptionManagerProvider.get(), contextProvider.get());
  }

  public static PushServiceFactory create(PassportAppModule module,
      Provider<PushSubscriptionManager> subscriptionManagerProvider,
      Provider<Context> contextProvider) {
    return new PushServiceFactory(module, subscriptionManagerProvider, contextProvider);
  }

  public static NotificationDisturbChecker providePushService(PassportAppModule instance,
      PushSubscriptionManager pushSubscriptionManager, Context context) {
    // Throws NullPointerException if provideNotificationHelper returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper(pushSubscriptionManager, context));
  }
}
