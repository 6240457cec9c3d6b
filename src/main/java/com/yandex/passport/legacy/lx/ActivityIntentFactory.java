package com.yandex.passport.legacy.lx;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent of an activity to start for a result, once a context is at hand.
 */
public interface ActivityIntentFactory {
    Intent create(Context context) throws Exception;
}
