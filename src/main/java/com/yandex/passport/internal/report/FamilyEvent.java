/*
 * Declares the family challenge events as singleton EventPath nodes three levels deep: family,
 * then challenge, then five leaves. The leaves cover showing the challenge, checking its state, a
 * web step finishing, an error, and a failed check-again. The root holds only the challenge
 * branch, so every leaf sits under Challenge.INSTANCE. Each constructor is private and names its
 * parent's INSTANCE, so reading a leaf initializes Challenge and then FamilyEvent before the leaf
 * is built.
 */
package com.yandex.passport.internal.report;

public final class FamilyEvent extends EventPath {
    public static final FamilyEvent INSTANCE = new FamilyEvent();

    public static final class Challenge extends EventPath {
        public static final Challenge INSTANCE = new Challenge();

        public static final class CheckAgainFailed extends EventPath {
            public static final CheckAgainFailed INSTANCE = new CheckAgainFailed();

            private CheckAgainFailed() {
                super(Challenge.INSTANCE, "check_again_failed");
            }
        }

        public static final class CheckState extends EventPath {
            public static final CheckState INSTANCE = new CheckState();

            private CheckState() {
                super(Challenge.INSTANCE, "check_state");
            }
        }

        public static final class Error extends EventPath {
            public static final Error INSTANCE = new Error();

            private Error() {
                super(Challenge.INSTANCE, "error");
            }
        }

        public static final class Shown extends EventPath {
            public static final Shown INSTANCE = new Shown();

            private Shown() {
                super(Challenge.INSTANCE, "shown");
            }
        }

        public static final class WebFinished extends EventPath {
            public static final WebFinished INSTANCE = new WebFinished();

            private WebFinished() {
                super(Challenge.INSTANCE, "web_finished");
            }
        }

        private Challenge() {
            super(FamilyEvent.INSTANCE, "challenge");
        }
    }

    /**
     * The null parent marks the root; family has no leaves of its own.
     */
    private FamilyEvent() {
        super(null, "family");
    }
}
