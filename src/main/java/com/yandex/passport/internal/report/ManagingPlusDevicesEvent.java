/*
 * Builds a three-level event tree under "managing_plus_devices". A "show_managing" branch holds
 * "closed", "removed_device" and "started" leaves, and an "adding" branch holds "failed",
 * "finished" and "started" leaves. Every node is a singleton INSTANCE whose constructor names its
 * parent's INSTANCE and its own segment, so callers pass these instances rather than building
 * paths.
 */
package com.yandex.passport.internal.report;

public final class ManagingPlusDevicesEvent extends EventPath {
    public static final ManagingPlusDevicesEvent INSTANCE = new ManagingPlusDevicesEvent();

    private ManagingPlusDevicesEvent() {
        super(null, "managing_plus_devices");
    }

    public static final class ShowManaging extends EventPath {
        public static final ShowManaging INSTANCE = new ShowManaging();

        private ShowManaging() {
            // Reading the outer INSTANCE here loads the outer class first if needed. That class's
            // static setup touches no nested class, so the parent reference is already non-null
            // when this node is built.
            super(ManagingPlusDevicesEvent.INSTANCE, "show_managing");
        }

        public static final class ShowManagingClosed extends EventPath {
            public static final ShowManagingClosed INSTANCE = new ShowManagingClosed();

            private ShowManagingClosed() {
                // Leaf segments repeat across branches ("started" appears under both show_managing
                // and adding), so only the parent link tells them apart.
                super(ShowManaging.INSTANCE, "closed");
            }
        }

        public static final class ShowManagingRemovedDevice extends EventPath {
            public static final ShowManagingRemovedDevice INSTANCE = new ShowManagingRemovedDevice();

            private ShowManagingRemovedDevice() {
                super(ShowManaging.INSTANCE, "removed_device");
            }
        }

        public static final class ShowManagingStarted extends EventPath {
            public static final ShowManagingStarted INSTANCE = new ShowManagingStarted();

            private ShowManagingStarted() {
                super(ShowManaging.INSTANCE, "started");
            }
        }
    }

    public static final class Adding extends EventPath {
        public static final Adding INSTANCE = new Adding();

        private Adding() {
            super(ManagingPlusDevicesEvent.INSTANCE, "adding");
        }

        public static final class AddingFailed extends EventPath {
            public static final AddingFailed INSTANCE = new AddingFailed();

            private AddingFailed() {
                super(Adding.INSTANCE, "failed");
            }
        }

        public static final class AddingFinished extends EventPath {
            public static final AddingFinished INSTANCE = new AddingFinished();

            private AddingFinished() {
                super(Adding.INSTANCE, "finished");
            }
        }

        public static final class AddingStarted extends EventPath {
            public static final AddingStarted INSTANCE = new AddingStarted();

            private AddingStarted() {
                super(Adding.INSTANCE, "started");
            }
        }
    }
}
