/*
 * Declares the credential manager events as a tree of singleton EventPath nodes. The
 * credential_manager root has two children, failed and success, and success splits further into
 * request and save. Each node names its parent's INSTANCE in its constructor, so request and save
 * sit two levels below the root while failed has no children.
 */
package com.yandex.passport.internal.report;

public final class CredentialManagerEvent extends EventPath {
    public static final CredentialManagerEvent INSTANCE = new CredentialManagerEvent();

    public static final class Failed extends EventPath {
        public static final Failed INSTANCE = new Failed();

        private Failed() {
            super(CredentialManagerEvent.INSTANCE, "failed");
        }
    }

    public static final class Success extends EventPath {
        public static final Success INSTANCE = new Success();

        public static final class Request extends EventPath {
            public static final Request INSTANCE = new Request();

            private Request() {
                super(Success.INSTANCE, "request");
            }
        }

        public static final class Save extends EventPath {
            public static final Save INSTANCE = new Save();

            private Save() {
                super(Success.INSTANCE, "save");
            }
        }

        private Success() {
            super(CredentialManagerEvent.INSTANCE, "success");
        }
    }

    private CredentialManagerEvent() {
        super(null, "credential_manager");
    }
}
