/*
 * Checked exception with the fixed message "Sso experiment disabled" and no cause.
 */
package com.yandex.passport.internal.sso;

public final class SsoExperimentDisabledException extends Exception {

    public SsoExperimentDisabledException() {
        super("Sso experiment disabled");
    }
}
