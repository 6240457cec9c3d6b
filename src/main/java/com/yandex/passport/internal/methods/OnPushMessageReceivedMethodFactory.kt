/*
 * Builds the push-message-received method object from its request bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/** Creates [ApiMethod.OnPushMessageReceivedMethod] from its bundle. */
internal object OnPushMessageReceivedMethodFactory : (Bundle) -> ApiMethod.OnPushMessageReceivedMethod {

    /**
     * Lets the object serve as a Bundle-to-method function, with the same result as create.
     */
    override fun invoke(bundle: Bundle): ApiMethod.OnPushMessageReceivedMethod = create(bundle)

    fun create(bundle: Bundle): ApiMethod.OnPushMessageReceivedMethod = ApiMethod.OnPushMessageReceivedMethod(bundle)
}
