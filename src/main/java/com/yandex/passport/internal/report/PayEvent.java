/*
 * Defines the flat "pay" event tree, in which eight leaves sit directly under the root, all named
 * with a processing_ prefix. They cover starting processing, parsing a URL (success or error),
 * fetching an account (success or failure), opening and closing a popup, and opening a browser
 * without a redirect. Each leaf is a singleton INSTANCE built with PayEvent.INSTANCE as parent.
 */
package com.yandex.passport.internal.report;

public final class PayEvent extends EventPath {
    public static final PayEvent INSTANCE = new PayEvent();

    private PayEvent() {
        // This is the root node, so it passes null as parent, and its children reference this
        // INSTANCE.
        super(null, "pay");
    }

    public static final class ProcessingClosePopup extends EventPath {
        public static final ProcessingClosePopup INSTANCE = new ProcessingClosePopup();

        private ProcessingClosePopup() {
            super(PayEvent.INSTANCE, "processing_close_popup");
        }
    }

    /**
     * Paired outcomes are separate nodes rather than one node with a result value, so failure and
     * success are told apart by which INSTANCE is used.
     */
    public static final class ProcessingGetAccountFailure extends EventPath {
        public static final ProcessingGetAccountFailure INSTANCE = new ProcessingGetAccountFailure();

        private ProcessingGetAccountFailure() {
            super(PayEvent.INSTANCE, "processing_get_account_failure");
        }
    }

    public static final class ProcessingGetAccountSuccess extends EventPath {
        public static final ProcessingGetAccountSuccess INSTANCE = new ProcessingGetAccountSuccess();

        private ProcessingGetAccountSuccess() {
            super(PayEvent.INSTANCE, "processing_get_account_success");
        }
    }

    public static final class ProcessingOpenBrowserWithoutRedirect extends EventPath {
        public static final ProcessingOpenBrowserWithoutRedirect INSTANCE = new ProcessingOpenBrowserWithoutRedirect();

        private ProcessingOpenBrowserWithoutRedirect() {
            super(PayEvent.INSTANCE, "processing_open_browser_without_redirect");
        }
    }

    public static final class ProcessingOpenPopup extends EventPath {
        public static final ProcessingOpenPopup INSTANCE = new ProcessingOpenPopup();

        private ProcessingOpenPopup() {
            super(PayEvent.INSTANCE, "processing_open_popup");
        }
    }

    /**
     * The parse pair ends in _error while the account pair ends in _failure. The strings are the
     * segment text passed to EventPath, so changing one changes this node's path.
     */
    public static final class ProcessingParseUrlError extends EventPath {
        public static final ProcessingParseUrlError INSTANCE = new ProcessingParseUrlError();

        private ProcessingParseUrlError() {
            super(PayEvent.INSTANCE, "processing_parse_url_error");
        }
    }

    public static final class ProcessingParseUrlSuccess extends EventPath {
        public static final ProcessingParseUrlSuccess INSTANCE = new ProcessingParseUrlSuccess();

        private ProcessingParseUrlSuccess() {
            super(PayEvent.INSTANCE, "processing_parse_url_success");
        }
    }

    public static final class ProcessingStarted extends EventPath {
        public static final ProcessingStarted INSTANCE = new ProcessingStarted();

        private ProcessingStarted() {
            super(PayEvent.INSTANCE, "processing_started");
        }
    }
}
