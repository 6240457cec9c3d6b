/*
 * Declares a single root event node, exit_reason, with no children and one shared instance.
 */
package com.yandex.passport.internal.report;

public final class ExitReasonEvent extends EventPath {
    public static final ExitReasonEvent INSTANCE = new ExitReasonEvent();

    private ExitReasonEvent() {
        super(null, "exit_reason");
    }
}
