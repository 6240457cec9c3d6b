/* Stand-in for HMS Core's HuaweiApiAvailability (Huawei's SDK, not served): tells whether HMS Core
 * is installed. This host has no HMS Core, so the answer is always SERVICE_MISSING. */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
