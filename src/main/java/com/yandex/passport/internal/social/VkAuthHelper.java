/*
 * Builds an explicit intent that asks the VK app to authorize an app id with a permission scope.
 * It also checks whether any enabled activity answers the same auth action, and turns a result
 * intent's extras into either an access token or an error for a callback. buildAuthIntent and
 * isVkAppInstalled use one action string, so the check matches the request that gets sent.
 */
package com.yandex.passport.internal.social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class VkAuthHelper {

    /**
     * The scope is the permissions joined with commas, so ["friends","email"] gives
     * "friends,email" and an empty list gives an empty string. The revoke flag is always true and
     * the version is fixed.
     */
    static Intent buildAuthIntent(int appId, List<String> permissions) {
        Bundle paramsBundle = new Bundle();
        paramsBundle.putString("version", "5.21");
        paramsBundle.putInt("client_id", appId);
        paramsBundle.putBoolean("revoke", true);
        paramsBundle.putString("scope", TextUtils.join(",", permissions));
        Intent intent = new Intent("com.vkontakte.android.action.SDK_AUTH", null);
        intent.setPackage("com.vkontakte.android");
        intent.putExtras(paramsBundle);
        return intent;
    }

    /**
     * The query sets no package, unlike buildAuthIntent, so any package that handles the action
     * counts. Disabled activities are skipped, and an empty query result gives false.
     */
    static boolean isVkAppInstalled(Context context) {
        Intent authIntent = new Intent("com.vkontakte.android.action.SDK_AUTH", null);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(authIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.enabled) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each extra is flattened with String.valueOf, so non-string values become their string form
     * and a null extra becomes "null". With no extras the map stays null and the error branch
     * runs.
     */
    static void handleResult(Intent data, AuthCallback callback) {
        Map<String, String> parsedUri = null;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            parsedUri = new HashMap<>();
            for (String key : data.getExtras().keySet()) {
                String value = String.valueOf(data.getExtras().get(key));
                parsedUri.put(key, value);
            }
        }
        // A present access_token key never maps to null after String.valueOf, so only a missing
        // key or a missing bundle leads here.
        if (parsedUri == null || parsedUri.get("access_token") == null) {
            AnalyticsTrackerWrapper error = new AnalyticsTrackerWrapper(parsedUri);
            // Any error details in the result are reported as code -102
            if (error.errorReason != null || error.errorDescription != null) {
                error = new AnalyticsTrackerWrapper(-102);
            }
            callback.onError(error);
        } else {
            callback.onResult(parsedUri.get("access_token"));
        }
    }

    /**
     * onResult receives the access_token string, and onError receives the wrapper built in
     * handleResult.
     */
    public interface AuthCallback {
        void onResult(Object result);

        void onError(AnalyticsTrackerWrapper error);
    }
}
