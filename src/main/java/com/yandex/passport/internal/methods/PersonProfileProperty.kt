/*
 * Required person profile under person-profile: reading sets the library class loader and throws
 * when the value is absent.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.PersonProfile

internal object PersonProfileProperty : PassportMethod<PersonProfile>(
    "person-profile", true
)
