package com.yandex.passport.legacy.lx;

import android.util.SparseArray;

/**
 * One running task per key: a task added under a key cancels the one that key held before.
 */
public class CancellableTaskGroup {

    private final SparseArray<Canceller> tasks = new SparseArray<>();

    public synchronized void add(int key, Canceller canceller) {
        Canceller previous = tasks.get(key);
        if (previous != null) {
            previous.cancel();
        }
        tasks.put(key, canceller);
    }

    public synchronized void cancelAll() {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.valueAt(i).cancel();
        }
        tasks.clear();
    }
}
