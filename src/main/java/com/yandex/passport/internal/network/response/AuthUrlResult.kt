package com.yandex.passport.internal.network.response

/** A started web session: its track and the host to open it on, when the backend names one. */
internal data class AuthUrlResult(val trackId: String, val host: String?)
