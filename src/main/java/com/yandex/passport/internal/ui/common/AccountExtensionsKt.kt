/*
 * Reports whether an account's attributes include the has_plus flag.
 */
package com.yandex.passport.internal.ui.common

import com.yandex.passport.internal.entities.AccountInfo

val AccountInfo.hasPlus: Boolean
    get() = attributes.contains("has_plus")
