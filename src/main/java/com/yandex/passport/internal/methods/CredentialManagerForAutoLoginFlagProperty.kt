/*
 * A single BooleanProperty instance, constructed with the string
 * "flag_credential_manager_for_autologin".
 */
package com.yandex.passport.internal.methods

internal object CredentialManagerForAutoLoginFlagProperty : BooleanProperty(
    "flag_credential_manager_for_autologin"
)
