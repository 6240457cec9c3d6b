package com.yandex.passport.internal.social;

import java.util.Map;

/**
 * VK's sign-in error, under the name VkAuthHelper gives it. Declared nowhere; written from its
 * only caller: built from the VK application's result extras (its error_reason and
 * error_description, when there are extras) or from a code.
 */
class AnalyticsTrackerWrapper extends Exception {

    /** A result without a token: the VK application's answer was an error. */
    static final int VK_API_ERROR = -101;

    final int errorCode;
    final String errorReason;
    final String errorDescription;

    AnalyticsTrackerWrapper(Map<String, String> params) {
        this(VK_API_ERROR,
                params == null ? null : params.get("error_reason"),
                params == null ? null : params.get("error_description"));
    }

    AnalyticsTrackerWrapper(int errorCode) {
        this(errorCode, null, null);
    }

    private AnalyticsTrackerWrapper(int errorCode, String errorReason, String errorDescription) {
        super("VK sign-in error " + errorCode
                + (errorReason != null ? ": " + errorReason : "")
                + (errorDescription != null ? " (" + errorDescription + ")" : ""));
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.errorDescription = errorDescription;
    }
}
