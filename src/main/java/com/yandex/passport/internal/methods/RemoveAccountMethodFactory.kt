/*
 * Wraps a request bundle in the remove-account method object.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/** Creates [ApiMethod.RemoveAccountMethod] from its bundle. */
internal object RemoveAccountMethodFactory : (Bundle) -> ApiMethod.RemoveAccountMethod {

    /**
     * Calling the object directly is the same as calling create, so either form works as a
     * factory.
     */
    override fun invoke(bundle: Bundle): ApiMethod.RemoveAccountMethod = create(bundle)

    fun create(bundle: Bundle): ApiMethod.RemoveAccountMethod = ApiMethod.RemoveAccountMethod(bundle)
}
