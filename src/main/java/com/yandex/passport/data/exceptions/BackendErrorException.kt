/*
 * Exception that carries a BackendError and uses its toString() text as the message.
 */
package com.yandex.passport.data.exceptions

import com.yandex.passport.common.network.BackendError

class BackendErrorException(val backendError: BackendError) : PassportMessageException(backendError.toString()) {

}
