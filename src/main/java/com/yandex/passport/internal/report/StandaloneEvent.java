/*
 * Defines the "standalone" event root with a single leaf, "perf", which passes
 * StandaloneEvent.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class StandaloneEvent extends EventPath {
    public static final StandaloneEvent INSTANCE = new StandaloneEvent();

    private StandaloneEvent() {
        super(null, "standalone");
    }

    public static final class StandalonePerf extends EventPath {
        public static final StandalonePerf INSTANCE = new StandalonePerf();

        private StandalonePerf() {
            super(StandaloneEvent.INSTANCE, "perf");
        }
    }
}
