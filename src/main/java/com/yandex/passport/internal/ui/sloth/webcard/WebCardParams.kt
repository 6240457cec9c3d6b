/*
 * Tells whether input holds sloth parameters of the PayUrl variant; extras input always yields
 * false.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.sloth.data.SlothVariant

internal fun InputParams.isSlothParamsOfKind() = (this as? InputParams.SlothParams)?.slothParams?.variant is SlothVariant.PayUrl
