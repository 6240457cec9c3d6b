/*
 * Assembles a UrlProcessor from six collaborators: SlothParams, AccountStore, NavigationUrlPolicy,
 * RecordMapper, ErrorUrlProcessor and SlothReporter. Each is read from a raw Provider only inside
 * get(), cast, and passed by position, so every call yields a new UrlProcessor.
 */
package com.yandex.passport.sloth.url;

import javax.inject.Provider;

import com.yandex.passport.sloth.ErrorUrlProcessor;
import com.yandex.passport.sloth.RecordMapper;
import com.yandex.passport.sloth.SlothReporter;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.AccountStore;

import dagger.internal.Factory;

public final class UrlRouterProvider implements Factory {
  private final Provider params;

  private final Provider accountStore;

  /**
   * Supplies the NavigationUrlPolicy, a type that UrlSchemeProvider builds from a RedirectChecker
   * and ExperimentFlags.
   */
  private final Provider navigationUrlPolicy;

  private final Provider recordMapper;

  private final Provider errorUrlProcessor;

  private final Provider reporter;

  public UrlRouterProvider(
      Provider params,
      Provider accountStore,
      Provider navigationUrlPolicy,
      Provider recordMapper,
      Provider errorUrlProcessor,
      Provider reporter) {
    this.params = params;
    this.accountStore = accountStore;
    this.navigationUrlPolicy = navigationUrlPolicy;
    this.recordMapper = recordMapper;
    this.errorUrlProcessor = errorUrlProcessor;
    this.reporter = reporter;
  }

  public static UrlRouterProvider create(
      Provider params,
      Provider accountStore,
      Provider navigationUrlPolicy,
      Provider recordMapper,
      Provider errorUrlProcessor,
      Provider reporter) {
    return new UrlRouterProvider(
        params, accountStore, navigationUrlPolicy, recordMapper, errorUrlProcessor, reporter);
  }

  /**
   * Static form taking resolved values; its argument order matches both the UrlProcessor
   * constructor and this factory's constructor.
   */
  public static UrlProcessor provideUrlProcessor(
      SlothParams params,
      AccountStore accountStore,
      NavigationUrlPolicy navigationUrlPolicy,
      RecordMapper recordMapper,
      ErrorUrlProcessor errorUrlProcessor,
      SlothReporter reporter) {
    return new UrlProcessor(
        params, accountStore, navigationUrlPolicy, recordMapper, errorUrlProcessor, reporter);
  }

  @Override
  public UrlProcessor get() {
    // Fetches the six providers in field order; if one returns an object of the wrong type, its
    // cast throws ClassCastException before any UrlProcessor is built.
    return provideUrlProcessor(
        (SlothParams) params.get(),
        (AccountStore) accountStore.get(),
        (NavigationUrlPolicy) navigationUrlPolicy.get(),
        (RecordMapper) recordMapper.get(),
        (ErrorUrlProcessor) errorUrlProcessor.get(),
        (SlothReporter) reporter.get());
  }
}
