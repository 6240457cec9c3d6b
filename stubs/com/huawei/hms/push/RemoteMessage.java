/* Stand-in for HMS Push Kit's RemoteMessage (Huawei's SDK, not served): a push message and its
 * data, given as key-value pairs. */
package com.huawei.hms.push;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The message's data pairs. */
    public Map<String, String> getDataOfMap() {
        return data;
    }
}
