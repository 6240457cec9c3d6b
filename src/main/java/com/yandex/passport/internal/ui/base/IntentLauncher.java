/*
 * Pairs an activity intent factory with a request code, and createIntent builds the intent for a
 * given context.
 */
package com.yandex.passport.internal.ui.base;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.legacy.lx.ActivityIntentFactory;

public class IntentLauncher {

    private final ActivityIntentFactory factory;
    private final int requestCode;

    public IntentLauncher(ActivityIntentFactory factory, int requestCode) {
        this.factory = factory;
        this.requestCode = requestCode;
    }

    public Intent createIntent(Context context) {
        try {
            // A failure in the factory, or a result that is not an Intent, is rethrown as
            // IllegalStateException.
            return (Intent) factory.create(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }
}
