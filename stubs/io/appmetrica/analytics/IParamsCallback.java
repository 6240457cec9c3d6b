/* Stand-in for AppMetrica's IParamsCallback (the maker's analytics SDK, not served): the answer to a request for startup identifiers. */
package io.appmetrica.analytics;

import java.util.Map;

public interface IParamsCallback {

    String APPMETRICA_DEVICE_ID = "appmetrica_device_id";
    String APPMETRICA_UUID = "appmetrica_uuid";

    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);

    enum Reason {
        UNKNOWN,
        NETWORK,
        INVALID_RESPONSE
    }

    final class Result {
        private final Map<String, String> parameters;

        public Result(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public String getDeviceId() {
            return parameters.get(APPMETRICA_DEVICE_ID);
        }

        public String getUuid() {
            return parameters.get(APPMETRICA_UUID);
        }

        public Map<String, String> getParameters() {
            return parameters;
        }
    }
}
