/*
 * Stateless ActionMarker singleton; only INSTANCE exists, so an identity check is enough to
 * recognise it.
 */
package com.yandex.passport.sloth;

public final class NoOpAction implements ActionMarker {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {

    }
}
