/* Stand-in for HMS Push Kit's HmsInstanceId (Huawei's SDK, not served): hands out the device's
 * push token. Without HMS Core no token can be had, so getToken fails as the real one does then. */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not available");
    }
}
