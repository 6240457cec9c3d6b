/* Stand-in for the Facebook SDK's LoginManager (com.facebook:facebook-login). A sign-in service is
 * not rebuilt: no Facebook login is done here. A login asks for the Facebook login screen
 * (ACTION_LOGIN) for a result under the SDK's login request code; nothing on this machine answers
 * it, so the result is whatever the caller's activity is given for that request: RESULT_OK with
 * EXTRA_ACCESS_TOKEN and EXTRA_APPLICATION_ID is a login, a result with EXTRA_ERROR an error, any
 * other a cancel. Where no activity takes the request, the login ends with an error. */
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.STAND_IN_LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_APPLICATION_ID = "application_id";
    public static final String EXTRA_ERROR = "error";
    /** The SDK's request code of a login (0xface). */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            onActivityResult(resultCode, data, callback);
            return true;
        });
    }

    public void logOut() {
        currentAccessToken = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        try {
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(new FacebookException("Log in attempt failed: no Facebook login here"));
            }
        }
    }

    private void onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_OK && token != null) {
            currentAccessToken = new AccessToken(token, data.getStringExtra(EXTRA_APPLICATION_ID));
            callback.onSuccess(new LoginResult(currentAccessToken));
        } else {
            callback.onCancel();
        }
    }
}
