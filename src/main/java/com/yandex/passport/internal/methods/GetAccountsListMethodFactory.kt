/*
 * Wraps a request bundle in the accounts-list method object.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/** Creates [ApiMethod.GetAccountsListMethod] from its bundle. */
internal object GetAccountsListMethodFactory : (Bundle) -> ApiMethod.GetAccountsListMethod {

    /**
     * Calling the object directly is the same as calling create.
     */
    override fun invoke(bundle: Bundle): ApiMethod.GetAccountsListMethod = create(bundle)

    fun create(bundle: Bundle): ApiMethod.GetAccountsListMethod = ApiMethod.GetAccountsListMethod(bundle)
}
