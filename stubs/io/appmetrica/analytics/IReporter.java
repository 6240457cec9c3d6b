/* Stand-in for AppMetrica's IReporter (the maker's analytics SDK, not served): keeps what it is told. */
package io.appmetrica.analytics;

import java.util.List;
import java.util.Map;

public interface IReporter {

    void reportEvent(String name, Map<String, Object> params);

    void reportError(String name, String message);

    void reportError(String name, String message, Throwable throwable);

    /** The calls this reporter was given, oldest first. */
    List<AppMetrica.Record> getReported();
}
