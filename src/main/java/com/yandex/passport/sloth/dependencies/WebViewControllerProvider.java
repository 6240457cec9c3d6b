/*
 * Dagger factory that yields the ResultReporter of a SlothDependencies; every get goes through
 * provideWebViewController and reads the dependency again.
 */
package com.yandex.passport.sloth.dependencies;

public final class WebViewControllerProvider implements dagger.internal.Factory {
    private final SlothDependencies dependencies;

    public WebViewControllerProvider(SlothDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static WebViewControllerProvider create(SlothDependencies dependencies) {
        return new WebViewControllerProvider(dependencies);
    }

    public static ResultReporter provideWebViewController(SlothDependencies dependencies) {
        // Taken from getReportDelegate; null throws NullPointerException, a non-ResultReporter
        // throws ClassCastException.
        return (ResultReporter) dagger.internal.Preconditions.checkNotNullFromProvides(dependencies.getReportDelegate());
    }

    @Override
    public ResultReporter get() {
        return provideWebViewController(this.dependencies);
    }
}
