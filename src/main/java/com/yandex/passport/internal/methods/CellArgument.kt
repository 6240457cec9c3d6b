package com.yandex.passport.internal.methods

import com.yandex.passport.internal.stash.StashCell

/**
 * An argument to get a cell by its name
 */
internal class CellArgument(cellValue: String) : Argument<String>(CellProperty, cellValue) {

    /**
     * Looked up on every access; throws IllegalStateException when no StashCell matches the name.
     */
    val stashCell: StashCell
        get() = StashCell.find(value) ?: error("no such cell $value")
}
