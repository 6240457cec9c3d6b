/*
 * Exposes the login reporter and the ErrorReporter UI helper to auth SDK code.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.report.reporters.LoginReporter;

public interface AuthSdkDependencies {

    LoginReporter getReporter();

    ErrorReporter getUi();

}
