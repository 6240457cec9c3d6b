package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.credentials.MasterCredentials

/** The credentials of the client a master token (x-token) was issued to. */
typealias XToken = MasterCredentials
