/*
 * Contract for sending error reports and named events with a parameter map.
 */
package com.yandex.passport.internal.report;

import java.util.Map;

public interface EventReporter {
 void reportError(ErrorReport error);

 void reportEvent(String event, Map<String, Object> params);
}
