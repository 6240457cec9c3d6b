/*
 * Checked exception with a fixed message and no cause; callers must declare or catch it.
 */
package com.yandex.passport.sloth;

public final class ForbiddenActionException extends Exception {
    public ForbiddenActionException() {
        super("Action is forbidden");
    }
}
