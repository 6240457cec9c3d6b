/* Stand-in for AppMetrica's IReporterYandex (the maker's analytics SDK, not served): the reporter the account library is given; keeps what it is told. */
package io.appmetrica.analytics;

import java.util.Map;

public interface IReporterYandex extends IReporter {

    void reportError(String name, Throwable throwable);

    void reportRtmError(RtmErrorEvent event);

    void reportUnhandledException(Throwable throwable);

    void putAppEnvironmentValue(String key, String value);

    void clearAppEnvironment();

}
