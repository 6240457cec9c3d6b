/*
 * Wraps a request bundle in the new-push-token method object.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/** Creates [ApiMethod.OnNewPushTokenMethod] from its bundle. */
internal object OnNewPushTokenMethodFactory : (Bundle) -> ApiMethod.OnNewPushTokenMethod {

    /**
     * Calling the object directly goes through create, so both give the same result.
     */
    override fun invoke(bundle: Bundle): ApiMethod.OnNewPushTokenMethod = create(bundle)

    fun create(bundle: Bundle): ApiMethod.OnNewPushTokenMethod = ApiMethod.OnNewPushTokenMethod(bundle)
}
