/*
 * Stateless ActionMarker singleton; only INSTANCE exists, so an identity check is enough to
 * recognise it.
 */
package com.yandex.passport.sloth;

public final class PassAction implements ActionMarker {
    public static final PassAction INSTANCE = new PassAction();

    private PassAction() {

    }
}
