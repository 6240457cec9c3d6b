/*
 * Supplies coroutine scopes tied to the app, to an Activity or to the main thread. DefaultImpls
 * lets Java callers fall back to the default for getMainScope's immediate flag by passing a bit
 * mask.
 */
package com.yandex.passport.common.coroutine;

import android.app.Activity;

import kotlinx.coroutines.CoroutineScope;

public interface CoroutineScopeProvider {
    CoroutineScope getAppScope();

    CoroutineScope getActivityScope(Activity activity);

    CoroutineScope getMainScope(boolean immediate);

    abstract class DefaultImpls {
        public static CoroutineScope getMainScopeWithDefaults(CoroutineScopeProvider $this, boolean immediate, int mask, Object ob) {
            // Any non-null ob throws before the mask is looked at.
            if (ob != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mainScope");
            // Bit 0 of mask means immediate was left out, so it becomes false whatever was passed,
            // e.g. mask 1 with true calls getMainScope(false), while mask 0 keeps the passed
            // value.
            if ((mask & 1) != 0)
                immediate = false;
            return $this.getMainScope(immediate);
        }
    }
}
