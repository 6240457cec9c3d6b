/*
 * Declares the exit screen events as singleton EventPath nodes: an exit_screen root with leaves
 * for showing the screen and for its continue and delete-account clicks. Each leaf passes
 * ExitScreenEvent.INSTANCE to EventPath, and private constructors keep one object per class.
 */
package com.yandex.passport.internal.report;

public final class ExitScreenEvent extends EventPath {
    public static final ExitScreenEvent INSTANCE = new ExitScreenEvent();

    public static final class ContinueClick extends EventPath {
        public static final ContinueClick INSTANCE = new ContinueClick();

        private ContinueClick() {
            super(ExitScreenEvent.INSTANCE, "continue_click");
        }
    }

    public static final class DeleteAccountClick extends EventPath {
        public static final DeleteAccountClick INSTANCE = new DeleteAccountClick();

        private DeleteAccountClick() {
            super(ExitScreenEvent.INSTANCE, "delete_account_click");
        }
    }

    public static final class Show extends EventPath {
        public static final Show INSTANCE = new Show();

        private Show() {
            super(ExitScreenEvent.INSTANCE, "show");
        }
    }

    private ExitScreenEvent() {
        super(null, "exit_screen");
    }
}
