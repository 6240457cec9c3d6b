/*
 * The StringBundleProperty holding the cell name that CellArgument later looks up as a StashCell.
 */
package com.yandex.passport.internal.methods

internal object CellProperty : StringBundleProperty(
    "stash-cell"
)
