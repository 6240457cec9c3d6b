package com.yandex.passport.legacy.lx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

/**
 * An Async ready to run: subscribe() computes it on the background pool and hands the value or the
 * failure to the main thread, unless the returned Canceller was cancelled first.
 */
public final class Task<T> {

    private final Async<T> async;

    Task(Async<T> async) {
        this.async = async;
    }

    public Canceller subscribe(Async.Consumer<T> onSuccess, Async.Consumer<Throwable> onError) {
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean[] cancelled = new boolean[1];
        final Future<?> future = Async.EXECUTOR.submit(() -> {
            Runnable delivery;
            try {
                T value = async.call();
                delivery = () -> deliver(onSuccess, value, onError);
            } catch (Throwable e) {
                delivery = () -> deliver(onError, e, null);
            }
            final Runnable result = delivery;
            main.post(() -> {
                if (!cancelled[0]) {
                    result.run();
                }
            });
        });
        return () -> {
            cancelled[0] = true;
            future.cancel(true);
        };
    }

    private static <V> void deliver(Async.Consumer<V> consumer, V value, Async.Consumer<Throwable> onError) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            if (onError == null) {
                throw new IllegalStateException(e);
            }
            deliver(onError, e, null);
        }
    }
}
