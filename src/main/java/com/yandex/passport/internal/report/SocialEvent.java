/*
 * Defines the "social" event tree with two branches. "auth" has activity_result, cancelled,
 * failed, show_activity, started and success leaves, plus a "native" sub-branch whose own leaves
 * are cancelled, failed and not_supported, making those nodes four levels deep. "binding" has the
 * same six plain segment names but no native sub-branch. All nodes are private-constructor
 * singletons exposed as INSTANCE and linked only by the parent each passes to EventPath.
 */
package com.yandex.passport.internal.report;

public final class SocialEvent extends EventPath {
    public static final SocialEvent INSTANCE = new SocialEvent();

    private SocialEvent() {
        super(null, "social");
    }

    public static final class Auth extends EventPath {
        public static final Auth INSTANCE = new Auth();

        private Auth() {
            // Both branches take SocialEvent.INSTANCE as parent, so auth and binding sit at the
            // same depth, directly under the root.
            super(SocialEvent.INSTANCE, "auth");
        }

        /**
         * native is a child of auth and also the parent of the three nodes below it.
         */
        public static final class AuthNative extends EventPath {
            public static final AuthNative INSTANCE = new AuthNative();

            private AuthNative() {
                super(Auth.INSTANCE, "native");
            }

            public static final class AuthNativeCancelled extends EventPath {
                public static final AuthNativeCancelled INSTANCE = new AuthNativeCancelled();

                private AuthNativeCancelled() {
                    // This "cancelled" has the same segment text as AuthCancelled's "cancelled",
                    // but the parents differ (native versus auth), so this path is one level
                    // deeper.
                    super(AuthNative.INSTANCE, "cancelled");
                }
            }

            public static final class AuthNativeFailed extends EventPath {
                public static final AuthNativeFailed INSTANCE = new AuthNativeFailed();

                private AuthNativeFailed() {
                    super(AuthNative.INSTANCE, "failed");
                }
            }

            public static final class AuthNativeNotSupported extends EventPath {
                public static final AuthNativeNotSupported INSTANCE = new AuthNativeNotSupported();

                private AuthNativeNotSupported() {
                    // not_supported exists only under native, and neither the plain auth leaves
                    // nor the binding leaves have a counterpart.
                    super(AuthNative.INSTANCE, "not_supported");
                }
            }
        }

        public static final class AuthActivityResult extends EventPath {
            public static final AuthActivityResult INSTANCE = new AuthActivityResult();

            private AuthActivityResult() {
                super(Auth.INSTANCE, "activity_result");
            }
        }

        public static final class AuthCancelled extends EventPath {
            public static final AuthCancelled INSTANCE = new AuthCancelled();

            private AuthCancelled() {
                super(Auth.INSTANCE, "cancelled");
            }
        }

        public static final class AuthFailed extends EventPath {
            public static final AuthFailed INSTANCE = new AuthFailed();

            private AuthFailed() {
                super(Auth.INSTANCE, "failed");
            }
        }

        public static final class AuthShowActivity extends EventPath {
            public static final AuthShowActivity INSTANCE = new AuthShowActivity();

            private AuthShowActivity() {
                super(Auth.INSTANCE, "show_activity");
            }
        }

        public static final class AuthStarted extends EventPath {
            public static final AuthStarted INSTANCE = new AuthStarted();

            private AuthStarted() {
                super(Auth.INSTANCE, "started");
            }
        }

        public static final class AuthSuccess extends EventPath {
            public static final AuthSuccess INSTANCE = new AuthSuccess();

            private AuthSuccess() {
                super(Auth.INSTANCE, "success");
            }
        }
    }

    /**
     * Each binding leaf passes Binding.INSTANCE, not Auth.INSTANCE. A leaf copied from the auth
     * branch without changing its parent would land under auth.
     */
    public static final class Binding extends EventPath {
        public static final Binding INSTANCE = new Binding();

        private Binding() {
            super(SocialEvent.INSTANCE, "binding");
        }

        /**
         * Binding leaves reuse the auth leaf segment names, so an auth path and a binding path
         * differ only in their middle segment.
         */
        public static final class BindingActivityResult extends EventPath {
            public static final BindingActivityResult INSTANCE = new BindingActivityResult();

            private BindingActivityResult() {
                super(Binding.INSTANCE, "activity_result");
            }
        }

        public static final class BindingCancelled extends EventPath {
            public static final BindingCancelled INSTANCE = new BindingCancelled();

            private BindingCancelled() {
                super(Binding.INSTANCE, "cancelled");
            }
        }

        public static final class BindingFailed extends EventPath {
            public static final BindingFailed INSTANCE = new BindingFailed();

            private BindingFailed() {
                super(Binding.INSTANCE, "failed");
            }
        }

        public static final class BindingShowActivity extends EventPath {
            public static final BindingShowActivity INSTANCE = new BindingShowActivity();

            private BindingShowActivity() {
                super(Binding.INSTANCE, "show_activity");
            }
        }

        public static final class BindingStarted extends EventPath {
            public static final BindingStarted INSTANCE = new BindingStarted();

            private BindingStarted() {
                super(Binding.INSTANCE, "started");
            }
        }

        public static final class BindingSuccess extends EventPath {
            public static final BindingSuccess INSTANCE = new BindingSuccess();

            private BindingSuccess() {
                super(Binding.INSTANCE, "success");
            }
        }
    }
}
