/*
 * Builds the add-account method object from its request bundle.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/** Creates [ApiMethod.AddAccountMethod] from its bundle. */
internal object AddAccountMethodFactory : (Bundle) -> ApiMethod.AddAccountMethod {

    /**
     * Lets this object stand in wherever a function from Bundle to this method is expected.
     */
    override fun invoke(bundle: Bundle): ApiMethod.AddAccountMethod = create(bundle)

    fun create(bundle: Bundle): ApiMethod.AddAccountMethod = ApiMethod.AddAccountMethod(bundle)
}
