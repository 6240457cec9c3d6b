package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.j_2;
import com.facebook.l_2;
import com.facebook.n_2;
import com.facebook.r_2;
import com.yandex.passport.social.facebook.AppResources;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import t4.p_2;

public class FbNativeSocialAuthActivity extends androidx.appcompat.app.c_2 {

    private static final String TAG = "FbNativeSocialAuthActivity";

    /**
     * This is created at field initialisation so it exists before onCreate registers it and before
     * onActivityResult forwards results to it.
     */
    private final j_2 callbackManager = j_2.a_2.a();

    public static void finishWithToken(Activity activity,
                                       String socialToken,
                                       String applicationId) {
        Intent intent = new Intent();
        intent.putExtra("social-token", socialToken);
        intent.putExtra("application-id", applicationId);
        // -1 is RESULT_OK; the caller reads the "social-token" and "application-id" extras.
        activity.setResult(-1, intent);
        activity.finish();
    }

    public static void finishWithError(Activity activity,
                                       Exception exception) {
        Log.e(TAG, "Error native auth", exception);

        Intent intent = new Intent();
        intent.putExtra("exception", exception);
        // 0 is RESULT_CANCELED. Error and cancel both return it and differ only by the "exception"
        // extra, which is present only on error.
        activity.setResult(0, intent);
        activity.finish();
    }

    public static void finishWithCancel(Activity activity) {
        activity.setResult(0);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the registered login callback never receives the result.
        callbackManager.a(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Facebook SDK setup before registering the login callback
        r_2.F(false);
        r_2.D(getApplication());

        p_2.e().o(callbackManager, new l_2() {
            @Override
            public void a(n_2 error) {
                String errorMessage = error.getMessage();
                // Network failures are reported as IOException
                if (errorMessage != null && errorMessage.startsWith("net::")) {
                    finishWithError(FbNativeSocialAuthActivity.this, new IOException(error));
                } else {
                    finishWithError(FbNativeSocialAuthActivity.this, error);
                }
            }

            public void handleSuccess(t4.r_2 result) {
                finishWithToken(FbNativeSocialAuthActivity.this,
                        result.a().m(),
                        result.a().c());
            }

            @Override
            public void onCancel() {
                finishWithCancel(FbNativeSocialAuthActivity.this);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((t4.r_2) result);
            }
        });

        // Login starts only on first creation. After recreation the earlier login's result still
        // arrives through onActivityResult, so starting again would open a second login.
        if (savedInstanceState == null) {
            final List<String> permissionList = Arrays.asList(getResources().getStringArray(AppResources.array.passport_facebook_scopes));
            p_2.e().k();
            p_2.e().j(this, permissionList);
        }
    }
}
