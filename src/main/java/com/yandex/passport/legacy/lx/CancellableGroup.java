package com.yandex.passport.legacy.lx;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancellers collected to be cancelled together. A canceller added after the group was cancelled
 * is cancelled at once.
 */
public class CancellableGroup implements Canceller {

    private final List<Canceller> cancellers = new ArrayList<>();
    private boolean cancelled;

    public synchronized void add(Canceller canceller) {
        if (cancelled) {
            canceller.cancel();
        } else {
            cancellers.add(canceller);
        }
    }

    public synchronized void cancelAll() {
        cancelled = true;
        for (Canceller canceller : cancellers) {
            canceller.cancel();
        }
        cancellers.clear();
    }

    @Override
    public void cancel() {
        cancelAll();
    }
}
