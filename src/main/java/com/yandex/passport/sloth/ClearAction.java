/*
 * Stateless ActionMarker with one shared INSTANCE; the private constructor blocks any other
 * instance.
 */
package com.yandex.passport.sloth;

public final class ClearAction implements ActionMarker {
    public static final ClearAction INSTANCE = new ClearAction();

    private ClearAction() {
    }
}
