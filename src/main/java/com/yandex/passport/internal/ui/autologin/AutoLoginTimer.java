/*
 * Runs a callback once a fixed time has passed since the timer was first created, counted on the
 * elapsed-realtime clock. The constructor registers the timer as a lifecycle observer on the
 * activity. Pausing cancels the pending callback, and resuming posts it again with whatever time
 * remains. The creation time is stored in the saved-state bundle, so a recreated activity keeps
 * the same deadline.
 */
package com.yandex.passport.internal.ui.autologin;

import kotlin.jvm.functions.Function0;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public class AutoLoginTimer implements LifecycleObserver {

    /**
     * Uses the main looper, so the timeout callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout.invoke();
        }
    };

    private final Function0 onTimeout;
    private final long timeoutMillis;

    private long createTime;

    public AutoLoginTimer(AppCompatActivity activity, Bundle savedInstanceState, Function0 onTimeout, long timeoutMillis) {
        this.onTimeout = onTimeout;
        this.timeoutMillis = timeoutMillis;

        if (savedInstanceState == null) {
            this.createTime = SystemClock.elapsedRealtime();
        } else {
            // If the key is absent, the countdown starts from now.
            this.createTime = savedInstanceState.getLong("create_time", SystemClock.elapsedRealtime());
        }
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Must be called from the activity's onSaveInstanceState; otherwise a recreated timer restarts
     * the full countdown.
     */
    public void saveState(Bundle outState) {
        outState.putLong("create_time", createTime);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        handler.removeCallbacks(timeoutRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Time spent paused still counts. For example, with 5000 ms and a resume 2000 ms after
        // creation, 3000 ms remain; a negative result is clamped to zero, so the callback runs at
        // once.
        long timeLeft = timeoutMillis - (SystemClock.elapsedRealtime() - createTime);
        handler.postDelayed(timeoutRunnable, timeLeft);
    }
}
