/*
 * Declares the string property stored under the key process_tag.
 */
package com.yandex.passport.internal.methods

internal object ProcessTagProperty : StringBundleProperty(
    "process_tag"
)
