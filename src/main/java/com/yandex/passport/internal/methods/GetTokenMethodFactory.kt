/*
 * Builds the token method object from its request bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/** Creates [ApiMethod.GetTokenMethod] from its bundle. */
internal object GetTokenMethodFactory : (Bundle) -> ApiMethod.GetTokenMethod {

    /**
     * Makes the object usable as a plain Bundle-to-method function.
     */
    override fun invoke(bundle: Bundle): ApiMethod.GetTokenMethod = create(bundle)

    fun create(bundle: Bundle): ApiMethod.GetTokenMethod = ApiMethod.GetTokenMethod(bundle)
}
