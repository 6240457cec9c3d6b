/*
 * Builds an InitialUrlProvider from twelve collaborators: sloth params, localization, UI language,
 * continuation and suspend providers, account store and loader, event sender, state resolver,
 * cookie manager, flags and a UrlParamsResolver. Each is held as a raw Provider and fetched only
 * when get() runs. get() resolves all twelve and passes them by position, so the parameter order
 * of the constructor, create, provideInitialUrl and InitialUrlProvider must stay aligned.
 */
package com.yandex.passport.sloth.url;

import javax.inject.Provider;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.StateResolver;
import com.yandex.passport.sloth.WebCookieManager;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.AccountLoader;
import com.yandex.passport.sloth.dependencies.AccountStore;
import com.yandex.passport.sloth.dependencies.ContinuationProvider;
import com.yandex.passport.sloth.dependencies.LocalizationRepository;
import com.yandex.passport.sloth.dependencies.SlothFlags;
import com.yandex.passport.sloth.dependencies.SuspendProvider;

import dagger.internal.Factory;

public final class UrlBuilderProvider implements Factory {
  /**
   * Supplies the SlothParams; like every field here it is a raw Provider, so its value is cast
   * inside get().
   */
  private final Provider params;

  private final Provider localizationRepository;

  private final Provider uiLanguageProvider;

  private final Provider continuationProvider;

  private final Provider accountStore;

  private final Provider eventSender;

  private final Provider stateResolver;

  private final Provider accountLoader;

  private final Provider suspendProvider;

  private final Provider cookieManager;

  private final Provider slothFlags;

  /**
   * Supplies the UrlParamsResolver; UrlFactoryProvider.provideUrlParamsResolver builds objects of
   * this type from SlothParams and a ContinuationProvider.
   */
  private final Provider urlParamsResolver;

  /**
   * Only stores the twelve providers; none is called yet, so a failing dependency shows up when
   * get() runs, not when this factory is wired.
   */
  public UrlBuilderProvider(
      Provider params,
      Provider localizationRepository,
      Provider uiLanguageProvider,
      Provider continuationProvider,
      Provider accountStore,
      Provider eventSender,
      Provider stateResolver,
      Provider accountLoader,
      Provider suspendProvider,
      Provider cookieManager,
      Provider slothFlags,
      Provider urlParamsResolver) {
    this.params = params;
    this.localizationRepository = localizationRepository;
    this.uiLanguageProvider = uiLanguageProvider;
    this.continuationProvider = continuationProvider;
    this.accountStore = accountStore;
    this.eventSender = eventSender;
    this.stateResolver = stateResolver;
    this.accountLoader = accountLoader;
    this.suspendProvider = suspendProvider;
    this.cookieManager = cookieManager;
    this.slothFlags = slothFlags;
    this.urlParamsResolver = urlParamsResolver;
  }

  /**
   * Static factory mirroring the constructor, with arguments in the same order.
   */
  public static UrlBuilderProvider create(
      Provider params,
      Provider localizationRepository,
      Provider uiLanguageProvider,
      Provider continuationProvider,
      Provider accountStore,
      Provider eventSender,
      Provider stateResolver,
      Provider accountLoader,
      Provider suspendProvider,
      Provider cookieManager,
      Provider slothFlags,
      Provider urlParamsResolver) {
    return new UrlBuilderProvider(
        params,
        localizationRepository,
        uiLanguageProvider,
        continuationProvider,
        accountStore,
        eventSender,
        stateResolver,
        accountLoader,
        suspendProvider,
        cookieManager,
        slothFlags,
        urlParamsResolver);
  }

  /**
   * Takes already resolved objects and hands them unchanged, in the same order, to a new
   * InitialUrlProvider; no null checks happen here.
   */
  public static InitialUrlProvider provideInitialUrl(
      SlothParams params,
      LocalizationRepository localizationRepository,
      UiLanguageProvider uiLanguageProvider,
      ContinuationProvider continuationProvider,
      AccountStore accountStore,
      SlothEventSender eventSender,
      StateResolver stateResolver,
      AccountLoader accountLoader,
      SuspendProvider suspendProvider,
      WebCookieManager cookieManager,
      SlothFlags slothFlags,
      UrlParamsResolver urlParamsResolver) {
    return new InitialUrlProvider(
        params,
        localizationRepository,
        uiLanguageProvider,
        continuationProvider,
        accountStore,
        eventSender,
        stateResolver,
        accountLoader,
        suspendProvider,
        cookieManager,
        slothFlags,
        urlParamsResolver);
  }

  @Override
  public InitialUrlProvider get() {
    // Calls each provider once per invocation, in field order, and casts its result; two get()
    // calls yield two InitialUrlProvider objects whose collaborators are shared only if the
    // providers return shared objects.
    return provideInitialUrl(
        (SlothParams) params.get(),
        (LocalizationRepository) localizationRepository.get(),
        (UiLanguageProvider) uiLanguageProvider.get(),
        (ContinuationProvider) continuationProvider.get(),
        (AccountStore) accountStore.get(),
        (SlothEventSender) eventSender.get(),
        (StateResolver) stateResolver.get(),
        (AccountLoader) accountLoader.get(),
        (SuspendProvider) suspendProvider.get(),
        (WebCookieManager) cookieManager.get(),
        (SlothFlags) slothFlags.get(),
        (UrlParamsResolver) urlParamsResolver.get());
  }
}
