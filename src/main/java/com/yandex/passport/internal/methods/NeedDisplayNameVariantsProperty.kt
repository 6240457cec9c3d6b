/*
 * The BooleanProperty through which NeedDisplayNameVariantsArgument's value is written into a
 * call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object NeedDisplayNameVariantsProperty : BooleanProperty(
    "need-display-name-variants"
)
