/*
 * Declares the deeplink event names as a tree of singleton EventPath nodes rooted at deeplink.
 * Most children are leaves that cover link handling, account selection, launching a browser, the
 * result and closing. Slider is the only branch, with open and finish beneath it. Every
 * constructor is private and passes its parent's INSTANCE along with its own segment, so each
 * class has exactly one object and reading a nested INSTANCE initializes its parents first.
 */
package com.yandex.passport.internal.report;

public final class DeeplinkEvent extends EventPath {
    public static final DeeplinkEvent INSTANCE = new DeeplinkEvent();

    public static final class AccountSelectionCancelled extends EventPath {
        public static final AccountSelectionCancelled INSTANCE = new AccountSelectionCancelled();

        private AccountSelectionCancelled() {
            super(DeeplinkEvent.INSTANCE, "account_selection_cancelled");
        }
    }

    public static final class AccountSelectionStarted extends EventPath {
        public static final AccountSelectionStarted INSTANCE = new AccountSelectionStarted();

        private AccountSelectionStarted() {
            super(DeeplinkEvent.INSTANCE, "account_selection_started");
        }
    }

    public static final class Closed extends EventPath {
        public static final Closed INSTANCE = new Closed();

        private Closed() {
            super(DeeplinkEvent.INSTANCE, "closed");
        }
    }

    public static final class LaunchBrowser extends EventPath {
        public static final LaunchBrowser INSTANCE = new LaunchBrowser();

        private LaunchBrowser() {
            super(DeeplinkEvent.INSTANCE, "launch_browser");
        }
    }

    /**
     * The segment on_create is also used under SafeBouncerEvent.Activity; the parent node is what
     * tells the two apart.
     */
    public static final class OnCreate extends EventPath {
        public static final OnCreate INSTANCE = new OnCreate();

        private OnCreate() {
            super(DeeplinkEvent.INSTANCE, "on_create");
        }
    }

    public static final class Result extends EventPath {
        public static final Result INSTANCE = new Result();

        private Result() {
            super(DeeplinkEvent.INSTANCE, "result");
        }
    }

    /**
     * The only node here with children: Open and Finish pass Slider.INSTANCE rather than the root,
     * which places them one level deeper.
     */
    public static final class Slider extends EventPath {
        public static final Slider INSTANCE = new Slider();

        public static final class Finish extends EventPath {
            public static final Finish INSTANCE = new Finish();

            private Finish() {
                super(Slider.INSTANCE, "finish");
            }
        }

        public static final class Open extends EventPath {
            public static final Open INSTANCE = new Open();

            private Open() {
                super(Slider.INSTANCE, "open");
            }
        }

        private Slider() {
            super(DeeplinkEvent.INSTANCE, "slider");
        }
    }

    public static final class StartLinkHandling extends EventPath {
        public static final StartLinkHandling INSTANCE = new StartLinkHandling();

        private StartLinkHandling() {
            super(DeeplinkEvent.INSTANCE, "start_link_handling");
        }
    }

    /**
     * A null parent makes this node the root of the tree.
     */
    private DeeplinkEvent() {
        super(null, "deeplink");
    }
}
