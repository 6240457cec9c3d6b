/*
 * Contract for running an ApiMethod and returning its result as an untyped Object.
 */
package com.yandex.passport.internal.methods.performer;

import com.yandex.passport.internal.methods.ApiMethod;

public interface MethodPerformer {

    Object perform(ApiMethod method);
}
