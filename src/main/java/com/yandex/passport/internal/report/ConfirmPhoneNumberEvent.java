/*
 * Defines the "confirm_phone_number" event root and its two leaves, "success" and "cancelled".
 * Each is a singleton built with its parent node and its own segment name.
 */
package com.yandex.passport.internal.report;

public final class ConfirmPhoneNumberEvent extends EventPath {
    public static final ConfirmPhoneNumberEvent INSTANCE = new ConfirmPhoneNumberEvent();

    private ConfirmPhoneNumberEvent() {
        // The null parent means this node has no node above it.
        super(null, "confirm_phone_number");
    }

    public static final class Success extends EventPath {
        public static final Success INSTANCE = new Success();

        private Success() {
            super(ConfirmPhoneNumberEvent.INSTANCE, "success");
        }
    }
    
    public static final class Cancelled extends EventPath {
        public static final Cancelled INSTANCE = new Cancelled();
        
        private Cancelled() {
            super(ConfirmPhoneNumberEvent.INSTANCE, "cancelled");
        }
    }
}
