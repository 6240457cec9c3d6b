/*
 * Callback that receives the flow's errors, SlothEvent2 events and named results with a parameter
 * map.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.SlothEvent2;

import java.util.Map;

public interface ResultReporter {
    void reportError(Throwable error);

    void reportEvent(SlothEvent2 event);

    void reportResult(String name, Map params);
}
