/*
 * Declares the experiments events as singleton EventPath nodes: an experiments root with leaves
 * for a successful update, a failed update and a parse error. The split lets a parse failure be
 * reported apart from an update failure. Each leaf hands ExperimentsEvent.INSTANCE up as its
 * parent.
 */
package com.yandex.passport.internal.report;

public final class ExperimentsEvent extends EventPath {
    public static final ExperimentsEvent INSTANCE = new ExperimentsEvent();

    public static final class ParseError extends EventPath {
        public static final ParseError INSTANCE = new ParseError();

        private ParseError() {
            super(ExperimentsEvent.INSTANCE, "parse_error");
        }
    }

    public static final class UpdateError extends EventPath {
        public static final UpdateError INSTANCE = new UpdateError();

        private UpdateError() {
            super(ExperimentsEvent.INSTANCE, "update_error");
        }
    }

    public static final class UpdateSuccess extends EventPath {
        public static final UpdateSuccess INSTANCE = new UpdateSuccess();

        private UpdateSuccess() {
            super(ExperimentsEvent.INSTANCE, "update_success");
        }
    }

    private ExperimentsEvent() {
        super(null, "experiments");
    }
}
