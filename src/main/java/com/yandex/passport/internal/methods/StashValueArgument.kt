/*
 * Passes a stash value, possibly null, through StashValueProperty, which keeps null as null.
 */
package com.yandex.passport.internal.methods

internal class StashValueArgument(value: String?) : Argument<String?>(StashValueProperty, value)
