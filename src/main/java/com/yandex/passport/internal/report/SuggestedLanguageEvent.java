/*
 * Event path nodes for the suggested-language flow. Each leaf is a private-constructor singleton
 * whose constructor passes SuggestedLanguageEvent.INSTANCE as parent, so all three leaves sit one
 * level below the root.
 */
package com.yandex.passport.internal.report;

/**
 * Root of the "suggested_language" tree. It has "started" and "success" leaves and an "error"
 * leaf.
 */
public final class SuggestedLanguageEvent extends EventPath {
    public static final SuggestedLanguageEvent INSTANCE = new SuggestedLanguageEvent();

    private SuggestedLanguageEvent() {
        // The null parent means no node sits above this one.
        super(null, "suggested_language");
    }

    public static final class SuggestedLanguageStarted extends EventPath {
        public static final SuggestedLanguageStarted INSTANCE = new SuggestedLanguageStarted();

        private SuggestedLanguageStarted() {
            super(SuggestedLanguageEvent.INSTANCE, "started");
        }
    }

    public static final class SuggestedLanguageSuccess extends EventPath {
        public static final SuggestedLanguageSuccess INSTANCE = new SuggestedLanguageSuccess();

        private SuggestedLanguageSuccess() {
            super(SuggestedLanguageEvent.INSTANCE, "success");
        }
    }

    /**
     * This leaf is declared after the success leaf, but the order of nested classes has no effect,
     * since each node joins the tree only through its constructor's parent argument.
     */
    public static final class SuggestedLanguageError extends EventPath {
        public static final SuggestedLanguageError INSTANCE = new SuggestedLanguageError();

        private SuggestedLanguageError() {
            super(SuggestedLanguageEvent.INSTANCE, "error");
        }
    }
}
