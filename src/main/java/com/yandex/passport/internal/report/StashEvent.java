/*
 * Defines the "stash" event root with two leaves directly under it, "size_changed" and "updated".
 * Each is a singleton that passes StashEvent.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class StashEvent extends EventPath {
    public static final StashEvent INSTANCE = new StashEvent();

    private StashEvent() {
        super(null, "stash");
    }

    public static final class StashSizeChanged extends EventPath {
        public static final StashSizeChanged INSTANCE = new StashSizeChanged();

        private StashSizeChanged() {
            // The class names add a Stash prefix, but the segment text does not.
            super(StashEvent.INSTANCE, "size_changed");
        }
    }

    public static final class StashUpdated extends EventPath {
        public static final StashUpdated INSTANCE = new StashUpdated();

        private StashUpdated() {
            super(StashEvent.INSTANCE, "updated");
        }
    }
}
