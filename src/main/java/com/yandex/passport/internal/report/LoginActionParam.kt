/*
 * Reports a LoginAction under "login_action", using the text its toString returns as the parameter
 * value.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.LoginAction

internal class LoginActionParam(loginAction: LoginAction) : ReportParameter {
    override val name = "login_action"
    override val value = loginAction.toString()
    override val isEnabled get() = super.isEnabled
}
