/*
 * IOException that carries a LimitType and uses the enum constant's name as its message.
 */
package com.yandex.passport.internal.link_auth

import com.yandex.passport.api.exception.LimitType
import java.io.IOException

class AuthByQrLinkException(val type: LimitType) : IOException(type.name)
