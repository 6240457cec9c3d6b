/* Stand-in for AppMetricaYandex (the maker's analytics SDK, not served): answers startup-identifier requests with identifiers made once per process on this device. */
package io.appmetrica.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppMetricaYandex {

    private static volatile String deviceId;
    private static volatile String uuid;

    private AppMetricaYandex() {
    }

    /** Answers at once, on the calling thread, with the identifiers named in the list. */
    public static void requestStartupParams(Context context, IParamsCallback callback, List<String> params) {
        synchronized (AppMetricaYandex.class) {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            if (uuid == null) {
                uuid = UUID.randomUUID().toString().replace("-", "");
            }
        }
        Map<String, String> answer = new HashMap<>();
        for (String name : params) {
            if (IParamsCallback.APPMETRICA_DEVICE_ID.equals(name)) {
                answer.put(name, deviceId);
            } else if (IParamsCallback.APPMETRICA_UUID.equals(name)) {
                answer.put(name, uuid);
            }
        }
        callback.onReceive(new IParamsCallback.Result(answer));
    }
}
