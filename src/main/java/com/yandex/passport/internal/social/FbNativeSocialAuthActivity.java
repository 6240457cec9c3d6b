/*
 * Runs Facebook's native login and turns its outcome into this activity's result. onCreate
 * initialises the SDK, registers a callback on LoginManager and, on a fresh start only, logs out
 * and begins a read-permission login. Facebook reports back through onActivityResult, which
 * forwards to callbackManager, which fires one callback method. Each callback method finishes the
 * activity through a static helper: success returns a token and application id, while error and
 * cancel both return a cancelled code.
 */
package com.yandex.passport.internal.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.yandex.passport.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import com.facebook.login.LoginManager;

public class FbNativeSocialAuthActivity extends androidx.appcompat.app.AppCompatActivity {

    private static final String TAG = "FbNativeSocialAuthActivity";

    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static void finishWithToken(Activity activity,
                                       String socialToken,
                                       String applicationId) {
        Intent intent = new Intent();
        intent.putExtra("social-token", socialToken);
        intent.putExtra("application-id", applicationId);
        // -1 is Activity.RESULT_OK, the only code this activity returns together with a token.
        activity.setResult(-1, intent);
        activity.finish();
    }

    public static void finishWithError(Activity activity,
                                       Exception exception) {
        Log.e(TAG, "Error native auth", exception);

        Intent intent = new Intent();
        intent.putExtra("exception", exception);
        // 0 is Activity.RESULT_CANCELED, the same code finishWithCancel uses; only the "exception"
        // extra tells an error apart from a plain cancel.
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
        // Without this forwarding, the login result would never reach the callback registered in
        // onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Facebook SDK setup before registering the login callback
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(getApplication());

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onError(FacebookException error) {
                String errorMessage = error.getMessage();
                // Network failures are reported as IOException
                if (errorMessage != null && errorMessage.startsWith("net::")) {
                    finishWithError(FbNativeSocialAuthActivity.this, new IOException(error));
                } else {
                    finishWithError(FbNativeSocialAuthActivity.this, error);
                }
            }

            public void handleSuccess(com.facebook.login.LoginResult result) {
                finishWithToken(FbNativeSocialAuthActivity.this,
                        result.getAccessToken().getToken(),
                        result.getAccessToken().getApplicationId());
            }

            @Override
            public void onCancel() {
                finishWithCancel(FbNativeSocialAuthActivity.this);
            }

            @Override
            public void onSuccess(Object result) {
                // The callback is registered raw, so the result arrives as Object and is cast to
                // LoginResult before the token fields are read.
                handleSuccess((com.facebook.login.LoginResult) result);
            }
        });

        // Skipped when the activity is recreated from saved state, so a rotation does not start a
        // second login while the first is pending.
        if (savedInstanceState == null) {
            final List<String> permissionList = Arrays.asList(getResources().getStringArray(R.array.passport_facebook_scopes));
            // Logging out first means the login starts without a previously stored Facebook
            // session, asking for the passport_facebook_scopes permissions.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, permissionList);
        }
    }
}
