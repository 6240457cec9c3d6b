/*
 * Defines the "storage" event root with a single leaf, "corruption_handler_executed", built as a
 * singleton with StorageEvent.INSTANCE as parent.
 */
package com.yandex.passport.internal.report;

public final class StorageEvent extends EventPath {
    public static final StorageEvent INSTANCE = new StorageEvent();

    private StorageEvent() {
        super(null, "storage");
    }

    public static final class CorruptionHandlerExecuted extends EventPath {
        public static final CorruptionHandlerExecuted INSTANCE = new CorruptionHandlerExecuted();

        private CorruptionHandlerExecuted() {
            super(StorageEvent.INSTANCE, "corruption_handler_executed");
        }
    }
}
