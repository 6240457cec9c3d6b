/*
 * Declares the local uid events as singleton EventPath nodes: a local_uid root with four leaves.
 * Two cover saving, one for success and one for error; the others cover an update error and a
 * successful recovery. Saving is the only step with both outcomes named: update reports errors
 * only, and recovery reports successes only. Each leaf hands LocalUidEvent.INSTANCE to EventPath.
 */
package com.yandex.passport.internal.report;

public final class LocalUidEvent extends EventPath {
    public static final LocalUidEvent INSTANCE = new LocalUidEvent();

    public static final class OnSuccessRecover extends EventPath {
        public static final OnSuccessRecover INSTANCE = new OnSuccessRecover();

        private OnSuccessRecover() {
            super(LocalUidEvent.INSTANCE, "on_success_recover");
        }
    }

    public static final class OnSaveError extends EventPath {
        public static final OnSaveError INSTANCE = new OnSaveError();

        private OnSaveError() {
            super(LocalUidEvent.INSTANCE, "on_save_error");
        }
    }

    public static final class OnSaveSuccess extends EventPath {
        public static final OnSaveSuccess INSTANCE = new OnSaveSuccess();

        private OnSaveSuccess() {
            super(LocalUidEvent.INSTANCE, "on_save_success");
        }
    }

    public static final class OnUpdateError extends EventPath {
        public static final OnUpdateError INSTANCE = new OnUpdateError();

        private OnUpdateError() {
            super(LocalUidEvent.INSTANCE, "on_update_error");
        }
    }

    private LocalUidEvent() {
        super(null, "local_uid");
    }
}
