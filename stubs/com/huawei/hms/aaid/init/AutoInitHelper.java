/* Stand-in for HMS Push Kit's AutoInitHelper (Huawei's SDK, not served): asks HMS Core to fetch a
 * push token on its own. Without HMS Core there is nothing to start. */
package com.huawei.hms.aaid.init;

import android.content.Context;

public class AutoInitHelper {
    private AutoInitHelper() {
    }

    public static void doAutoInit(Context context) {
    }
}
